// Stand-in for the Popinfo SDK's helpers (jp.iridge.popinfo.sdk), which Maven Central does not
// serve: the unread count, the message list, the last known location and the JS bridge URLs of
// its web pages. State lives in PopinfoStore (Popinfo.kt).
package jp.iridge.popinfo.sdk

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import jp.iridge.popinfo.sdk.callback.PopinfoAsyncCallback

object PopinfoUtilsAsync {
    /** Answers with the number of unread messages, on the main thread. */
    @JvmStatic
    fun getUnreadMessagesCount(context: Context, callback: PopinfoAsyncCallback<in Int>) {
        val count = PopinfoStore.unreadCount(context)
        Handler(Looper.getMainLooper()).post { callback.onResponse(count) }
    }
}

object PopinfoUiUtils {
    /** Shows the received messages, newest first, and marks them read. */
    @JvmStatic
    fun showPopinfoList(activity: Activity) {
        AlertDialog.Builder(activity)
            .setItems(PopinfoStore.messages(activity).toTypedArray(), null)
            .setPositiveButton(android.R.string.ok, null)
            .show()
        PopinfoStore.markAllRead(activity)
    }
}

object PopinfoUtils {
    /** The newest location any enabled provider knows, or null without one or without permission. */
    @JvmStatic
    fun getLatestLocation(context: Context): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.getProviders(true).mapNotNull {
            try {
                manager.getLastKnownLocation(it)
            } catch (e: SecurityException) {
                null
            }
        }.maxByOrNull { it.time }
    }
}

/**
 * A URL that the SDK's web pages load to call the app, e.g. "native://location?callback=f&error=g":
 * the scheme, the method (the host), and the JS function names given by the query.
 */
class PopinfoJsUrlParser(url: String) {
    private val uri = Uri.parse(url)
    val popinfoScheme: String
    val popinfoMethod: String

    init {
        if (uri.scheme.isNullOrEmpty() || !uri.isHierarchical) throw IllegalArgumentException("Not a bridge URL: $url")
        popinfoScheme = uri.scheme!!
        popinfoMethod = uri.host ?: ""
    }

    fun getPopinfoJsCmd(name: String): String? = uri.getQueryParameter(name)
}
