/*
 * Checks under Robolectric that one push message switches the top screen's notification bell from
 * its default drawable to the new-message drawable. The test releases a permit on the translator's
 * load signal, gives the messaging service a message whose message data is Base64 text, and waits
 * for the app state's count to reach one before checking the bell.
 */
package jp.co.mivivio

import android.util.Base64
import app.data.Translator
import app.topnav.TopNavigationFragment
import com.google.firebase.messaging.RemoteMessage
import jp.co.mivivio.fcm.SpcMessagingService
import jp.seibugroup.club.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageTest : AppRun() {

    @After
    fun translationsUnloaded() {
        // Drains every permit still left, so the next test does not start with translations
        // counted as loaded.
        Translator.instance.loadSignal.drainPermits()
    }

    @Test
    fun aPushMessageRaisesTheUnreadCountAndTheBell() {
        val main = startAtTop()
        val bell = main.find<TopNavigationFragment>()!!.binding.contentBinding.notification
        // The bell is checked first, so the later change can only come from the message.
        assertEquals(R.drawable.notification_default, shadowOf(bell.drawable).createdFromResId)

        // the translations count as loaded, so the service asks the translation server for none
        Translator.instance.loadSignal.release()
        val message = Base64.encodeToString("新しいお知らせ".toByteArray(), Base64.NO_WRAP)
        Robolectric.buildService(SpcMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("club@push").addData("message", message).build())

        waitUntil { app.appStateDispatcher.count.blockingFirst() == 1 }
        idle()
        assertEquals(R.drawable.notification_new, shadowOf(bell.drawable).createdFromResId)
    }
}
