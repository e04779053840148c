// Stand-in for the Popinfo push and messaging SDK (jp.iridge.popinfo.sdk), which Maven Central does
// not serve: only the members the app calls. The Popinfo id, the push token and the received
// messages with their unread count are kept locally, in the app's shared preferences.
package jp.iridge.popinfo.sdk

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID

object Popinfo {
    private const val TAG = "Popinfo"

    @JvmStatic
    fun init(context: Context) {
        getPopinfoId(context)
    }

    @JvmStatic
    fun start(context: Context?) {
        if (context != null) Log.d(TAG, "started for ${getPopinfoId(context)}")
    }

    @JvmStatic
    fun setToken(context: Context, token: String) {
        PopinfoStore.prefs(context).edit().putString(PopinfoStore.TOKEN, token).apply()
    }

    /** Keeps a received push message as unread; its "message" entry is Base64 text. */
    @JvmStatic
    fun fcmMessageHandler(context: Context, message: RemoteMessage) {
        val encoded = message.data["message"]
        val text = encoded?.let {
            try {
                String(Base64.decode(it, Base64.DEFAULT), Charsets.UTF_8)
            } catch (e: IllegalArgumentException) {
                it
            }
        } ?: message.notification?.body ?: ""
        PopinfoStore.addMessage(context, text)
    }

    @JvmStatic
    fun trackEvent(context: Context?, name: String, params: Map<String, String>?) {
        Log.d(TAG, "event $name ${params ?: emptyMap<String, String>()}")
    }

    /** This install's Popinfo id: made on the first call, the same on every later one. */
    @JvmStatic
    fun getPopinfoId(context: Context): String {
        val prefs = PopinfoStore.prefs(context)
        return prefs.getString(PopinfoStore.ID, null) ?: synchronized(this) {
            prefs.getString(PopinfoStore.ID, null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString(PopinfoStore.ID, it).commit() }
        }
    }
}

internal object PopinfoStore {
    const val ID = "popinfo_id"
    const val TOKEN = "token"
    const val UNREAD = "unread"
    const val MESSAGES = "messages"

    fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("popinfo_sdk", Context.MODE_PRIVATE)

    @Synchronized
    fun addMessage(context: Context, text: String) {
        val prefs = prefs(context)
        prefs.edit()
            .putString(MESSAGES, (listOf(text) + messages(context)).joinToString("\u0000"))
            .putInt(UNREAD, prefs.getInt(UNREAD, 0) + 1)
            .commit()
    }

    fun messages(context: Context): List<String> =
        prefs(context).getString(MESSAGES, null)?.split("\u0000") ?: emptyList()

    fun unreadCount(context: Context) = prefs(context).getInt(UNREAD, 0)

    fun markAllRead(context: Context) {
        prefs(context).edit().putInt(UNREAD, 0).apply()
    }
}
