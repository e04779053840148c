/*
 * Turns dialog button clicks into calls or events. Bar dialog clicks go to the static
 * BarDialogFragment.listener, and confirm dialog clicks become DialogEvents sent to the
 * DialogViewModel shared through the fragment's activity.
 */
package app.dialog

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

/**
 * A bar dialog button: code 0 is the left button (cancel), any other the right one (confirm),
 * as the dialogs' callers expect: the right button carries the action (delete, the single close
 * button), the left one backs out.
 */
class BarDialogButtonListener(private val dialog: AlertDialog, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The listener is read at click time, so whichever listener was set last on
        // BarDialogFragment gets the click.
        if (code == 0) BarDialogFragment.listener.onCancelClicked(dialog)
        else BarDialogFragment.listener.onConfirmClicked(dialog)
    }
}

/**
 * A confirm dialog button: index 0, 1 and 2 send a positive, negative and neutral event, with the
 * dialog's tag, to the activity's DialogViewModel.
 */
class ConfirmDialogButtonListener(private val fragment: ConfirmDialogFragment, private val index: Int) :
    DialogInterface.OnClickListener {
    /**
     * which is ignored: the event depends only on the index fixed at construction, and any index
     * other than 0 or 1 counts as neutral.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        val tag = fragment.tag
        val event = when (index) {
            0 -> DialogEvent.PositiveEvent(tag)
            1 -> DialogEvent.NegativeEvent(tag)
            else -> DialogEvent.NeutralEvent(tag)
        }
        // Asking the activity's ViewModelProvider gives every fragment of that activity the same
        // DialogViewModel, so whatever observes its events receives the event.
        ViewModelProvider(fragment.requireActivity())[DialogViewModel::class.java].events.send(event)
    }
}
