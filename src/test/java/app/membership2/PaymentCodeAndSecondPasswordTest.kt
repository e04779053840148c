/*
 * Drives BarcodeViewModel, MembershipViewModel and CardNumberViewModel directly on a logged-in
 * graph. Server balances are read through graph.member, and errors through the bar dialogs the
 * view models show on the host. updateBarcode takes a point amount and two callbacks: the tests
 * count calls to the first as failures, and the second receives the issued token. createCodes then
 * turns that token into the bar and QR images. The second password test runs its checks in a row
 * until the card locks.
 */
package app.membership2

import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import app.dialog.BarDialogFragment
import app.membership.ScreenGraph
import jp.seibugroup.club.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment code and the second password, through their view models against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class PaymentCodeAndSecondPasswordTest {
    private val graph = ScreenGraph()

    @After
    fun tearDown() = graph.stop()

    /**
     * Reads the message argument the bar dialog was created with.
     */
    private fun message(dialog: BarDialogFragment) = dialog.arguments!!.getString("KEY_MESSAGE_DIALOG_BAR")

    @Test
    fun aPointCodeIssuedTakesThePointsAndIsDrawn() {
        graph.logIn()
        val activity = graph.host()
        val codes = ViewModelProvider(activity, graph.factory)[BarcodeViewModel::class.java]
        val card = ViewModelProvider(activity, graph.factory)[MembershipViewModel::class.java]
        var token: String? = null
        // Asks for a code using 300 points; the token callback sets token, and the wait ends once
        // it is set.
        codes.updateBarcode(activity.supportFragmentManager, "99", "99", "300", {}, { token = it }, null)
        graph.waitUntil { token != null }
        // Issuing the code takes the 300 points at once: the seed member's server balance is 1200
        // before any image is made.
        assertEquals(1200, graph.member.points)

        card.createCodes(token!!)
        graph.waitUntil { card.paymentBarcode.value != null && card.paymentQrCode.value != null }
        // The barcode bitmap is 800 pixels wide and the QR bitmap uses ARGB_8888.
        assertEquals(800, card.paymentBarcode.value!!.width)
        assertEquals(Bitmap.Config.ARGB_8888, card.paymentQrCode.value!!.config)
    }

    @Test
    fun aCodeTheServerRefusesShowsWhyAndAnExpiredLoginClosesTheCode() {
        graph.logIn()
        val activity = graph.host()
        val codes = ViewModelProvider(activity, graph.factory)[BarcodeViewModel::class.java]
        var failed = 0
        // 5000 points is more than the member holds, so the server refuses and the view model
        // shows why in a dialog.
        codes.updateBarcode(activity.supportFragmentManager, "99", "99", "5000", { failed++ }, {}, null)
        graph.waitUntil { activity.dialog("MEMBER_POINT_FRAGMENT") != null }
        assertEquals(activity.getString(R.string.MSG_99_22_001_0307), message(activity.dialog("MEMBER_POINT_FRAGMENT")!!))
        // A refused code takes nothing, so the balance stays at 1500.
        assertEquals(1500, graph.member.points)
        activity.dialog("MEMBER_POINT_FRAGMENT")!!.dismiss()
        // Waited out so the next dialog under the same tag is a new one.
        graph.waitUntil { activity.dialog("MEMBER_POINT_FRAGMENT") == null }
        // A refusal does not call the failure callback.
        assertEquals(0, failed)

        // The server rejects the unknown token; confirming the dialog that follows calls the
        // failure callback once and emits CloseEvent.
        graph.prefs.token = "expired"
        val closed = mutableListOf<BarcodeViewModel.BarcodeEvent>().also { list -> codes.events.subscribe { list += it } }
        codes.updateBarcode(activity.supportFragmentManager, "99", "99", "300", { failed++ }, {}, null)
        graph.waitUntil { activity.dialog("MEMBER_POINT_FRAGMENT") != null }
        activity.dialog("MEMBER_POINT_FRAGMENT")!!.requireDialog().findViewById<AppCompatButton>(R.id.btnRightAction).performClick()
        graph.waitUntil { closed.isNotEmpty() }
        assertEquals(BarcodeViewModel.BarcodeEvent.CloseEvent, closed.single())
        assertEquals(1, failed)
    }

    @Test
    fun theSecondPasswordIsAcceptedRefusedAndLockedAfterThreeMisses() {
        graph.logIn()
        val activity = graph.host()
        val pin = ViewModelProvider(activity, graph.factory)[CardNumberViewModel::class.java]
        val accepted = mutableListOf<CardNumberEvents>().also { list -> pin.events.subscribe { list += it } }
        // Each check waits for either an accepted event or the refusal dialog, whichever way the
        // view model answers.
        fun check(password: String) = runBlocking { pin.verifySecondPassword("01", password, activity) }.also {
            graph.waitUntil { accepted.isNotEmpty() || activity.dialog("SECOND_PASSWORD_EDITOR_FRAGMENT") != null }
        }
        // Returns the dialog's message, then dismisses it and waits until it is gone, so the next
        // check's wait does not see the old dialog.
        fun refusal() = message(activity.dialog("SECOND_PASSWORD_EDITOR_FRAGMENT")!!).also {
            activity.dialog("SECOND_PASSWORD_EDITOR_FRAGMENT")!!.dismiss()
            graph.waitUntil { activity.dialog("SECOND_PASSWORD_EDITOR_FRAGMENT") == null }
        }

        check("246810")
        assertEquals(listOf<CardNumberEvents>(CardNumberEvents.ViewEvent), accepted)
        assertEquals("246810", pin.cardNumber.value)

        accepted.clear()
        // Cleared so the final assertNull shows that no later check stored a PIN.
        pin.cardNumber.value = null
        check("111111")
        assertEquals(activity.getString(R.string.MSG_99_22_004_0001), refusal())
        check("111111")
        refusal()
        check("111111")
        // The third miss in a row gives the lock message instead of the plain refusal.
        assertEquals(activity.getString(R.string.MSG_99_22_004_0008), refusal())
        check("246810")
        // Once locked, even the right PIN is refused with the lock message and no event is
        // emitted.
        assertEquals(activity.getString(R.string.MSG_99_22_004_0008), refusal())
        assertTrue(accepted.isEmpty())
        assertNull(pin.cardNumber.value)
    }
}
