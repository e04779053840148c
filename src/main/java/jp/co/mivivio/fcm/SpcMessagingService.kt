/*
 * Handles Firebase messages. The service injects its state dispatcher when it is created. For each
 * message it decodes the Base64 "message" entry, translates it with Wovn and writes it back
 * re-encoded. If the text comes back unchanged, it may first block while translations load.
 * Popinfo then handles the message, and the unread count it reports is pushed to the dispatcher.
 * New tokens are passed to Popinfo.
 */
package jp.co.mivivio.fcm

import android.os.Build
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import app.state.AppState as Dispatcher

import dagger.android.HasAndroidInjector as InjectorProvider

import app.data.DataWorker
import app.data.WovnState as TranslationConfig
import app.data.Translator
import app.data.Wovn
import app.data.StartupTask

import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.concurrent.Semaphore

import javax.inject.Inject

import jp.iridge.popinfo.sdk.Popinfo
import jp.iridge.popinfo.sdk.PopinfoUtilsAsync
import jp.iridge.popinfo.sdk.callback.PopinfoAsyncCallback

import dagger.internal.Preconditions as Checks

/***
 * Firebase Cloud Messaging Service
 */
class SpcMessagingService : FirebaseMessagingService() {
    /**
     * Set in onCreate and read in the unread-count callback, so injection must run before any
     * message arrives.
     */
    @Inject
    lateinit var appStateDispatcher: Dispatcher

    override fun onCreate() {
        val app = application
        // The application must provide an Android injector. Otherwise the service fails at once
        // and the error names both classes.
        if (app !is InjectorProvider) {
            throw RuntimeException(
                String.format(
                    "%s does not implement %s",
                    app.javaClass.canonicalName,
                    InjectorProvider::class.java.canonicalName
                )
            )
        }
        val injector = app.androidInjector()
        Checks.checkNotNull(injector, "%s.androidInjector() returned null", app.javaClass)
        // Injects before super.onCreate so that the field is ready before any callback.
        injector.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Translates the Base64-encoded "message" entry in place before Popinfo handles the message
        val data: MutableMap<String, String> = remoteMessage.data
        var translated: String? = null
        val message = data["message"]
        // If the entry is absent or empty, the message skips translation and goes straight to
        // Popinfo.
        if (message != null && message.isNotEmpty()) {
            // java.util.Base64 needs API 26. Older devices use android.util.Base64.
            val decoded = if (Build.VERSION.SDK_INT >= 26) {
                String(Base64.getDecoder().decode(message))
            } else {
                String(android.util.Base64.decode(message, 0))
            }
            if (TranslationConfig.logLevel <= 1) {
                Log.d("WOVN", "Wovn: translateFanshipRemoteMessageData: decodedMessage: $decoded")
            }
            val text = decoded
            translated = Wovn.translatePushText(text)
            // An unchanged result is treated as an untranslated one.
            if (translated == text) {
                // Fetches the latest translations and waits for them unless they are already loaded
                if (Translator.instance.loadSignal.availablePermits() == 0) {
                    val semaphore = Semaphore(0)
                    // The release sits in finally, so the waiting thread is freed even if loading
                    // throws.
                    Thread { try { Wovn.loadFromJson(DataWorker.INSTANCE.getAllProjectDataFromAPI(), 2) } finally { semaphore.release() } }.start()
                    try {
                        semaphore.acquire()
                    } catch (e: InterruptedException) {
                        if (TranslationConfig.logLevel <= 4) {
                            Log.e(
                                "WOVN",
                                "Wovn: translateNotificationData: getLatestTranslationSemaphore was interrupted $e"
                            )
                        }
                    }
                    translated = Wovn.translatePushText(text)
                }
            }
            // StartupTask(0) is started on a new thread only when a reporter is configured and the
            // text is still untranslated.
            if (TranslationConfig.reporter != null && translated == text) {
                Thread(StartupTask(0)).start()
            }
            if (TranslationConfig.logLevel <= 1) {
                Log.d("WOVN", "Wovn: translateFanshipRemoteMessageData: translatedMessage: $translated")
            }
            // The !! throws NullPointerException if translatePushText returned null.
            val bytes = translated!!.toByteArray(StandardCharsets.UTF_8)
            val encoded = if (Build.VERSION.SDK_INT >= 26) {
                Base64.getEncoder().encodeToString(bytes)
            } else {
                android.util.Base64.encodeToString(bytes, 0)
            }
            // The message is written back into the same map before it is handed to Popinfo.
            data["message"] = encoded
        }
        Popinfo.fcmMessageHandler(this, remoteMessage)
        PopinfoUtilsAsync.getUnreadMessagesCount(applicationContext, object : PopinfoAsyncCallback<Any>() {
            override fun onResponse(`object`: Any?) {
                // A null count becomes 0.
                val count = `object` as Int? ?: 0
                appStateDispatcher.count.onNext(count)
            }
        })
    }

    override fun onNewToken(token: String) {
        Popinfo.setToken(this, token)
    }
}
