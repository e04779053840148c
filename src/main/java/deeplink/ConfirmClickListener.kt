/*
 * Opens whatever link the dialog's input holds when the user confirms.
 */
package deeplink

import android.content.DialogInterface
import android.widget.EditText
import jp.co.belsanor.DeeplinkTestActivity

/**
 * Confirm button of the edit dialog: opens the edited link. index tells the inputs apart.
 */
class ConfirmClickListener(
    private val activity: DeeplinkTestActivity,
    private val input: EditText,
    val index: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The text is read at click time, so any edits made up to the confirm are used. index and
        // which play no part here.
        activity.openDeeplink(input.text.toString())
    }
}
