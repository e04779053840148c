/*
 * Shows BarDialogFragment through its factory in a bare AppCompatActivity and clicks its buttons,
 * recording each listener call in pressed so that their order can be checked. show builds the
 * dialog with a message, a close text and the given confirm text. It then idles the main looper so
 * the fragment transaction commits, and returns the fragment's dialog. The two tests cover an
 * empty and a set confirm text, which decide whether the left button appears.
 */
package app.dialog

import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import jp.seibugroup.club.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BarDialogFragmentTest {

    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test.
     */
    private val pressed = mutableListOf<String>()
    private val listener = object : BarDialogFragment.BarDialogListener {
        override fun onConfirmClicked(dialog: AlertDialog) {
            pressed += "confirm"
            // Dismissing here is what adds dismissed after confirm; onCancelClicked does not
            // dismiss, so a cancel records one entry.
            dialog.dismiss()
        }

        override fun onCancelClicked(dialog: AlertDialog) {
            pressed += "cancel"
        }

        override fun onDismissed() {
            pressed += "dismissed"
        }
    }

    private fun show(confirm: String?): Dialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BarDialogFragment.BarDialogFactory.show(activity.supportFragmentManager, "bar", {
            message = "message"
            confirmText = confirm
            cancelText = "close"
        }, listener)
        // Without this idle the commit is still pending and findFragmentByTag returns null.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("bar") as BarDialogFragment
        return fragment.requireDialog()
    }

    @Test
    fun withoutConfirmTextOnlyTheRightButtonShowsAndCallsTheConfirmListener() {
        // An empty confirm text counts as none: the left button is INVISIBLE, keeping its space,
        // and the right button confirms.
        val root = show(confirm = "")
        val left = root.findViewById<AppCompatButton>(R.id.btnLeftAction)

        assertEquals(View.INVISIBLE, left.visibility)
        root.findViewById<AppCompatButton>(R.id.btnRightAction).performClick()
        // Idled so the dismissal callback has run before pressed is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("confirm", "dismissed"), pressed)
    }

    @Test
    fun withConfirmTextTheLeftButtonShowsItAndCallsTheCancelListener() {
        val root = show(confirm = "ok")
        val left = root.findViewById<AppCompatButton>(R.id.btnLeftAction)

        assertEquals(View.VISIBLE, left.visibility)
        assertEquals("ok", left.text.toString())
        left.performClick()
        // Nothing dismisses the dialog on cancel, so cancel is the one entry.
        assertEquals(listOf("cancel"), pressed)
    }
}
