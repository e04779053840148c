/*
 * Handles error-dialog button callbacks: both buttons dismiss the dialog, and confirm then also
 * runs the optional onConfirm action.
 */
package app.di.factory

import androidx.appcompat.app.AlertDialog
import app.dialog.BarDialogFragment

class ErrorDialogListener(
    private val onConfirm: (() -> Unit)?
) : BarDialogFragment.BarDialogListener {
    override fun onConfirmClicked(dialog: AlertDialog) {
        dialog.dismiss()
        // A null onConfirm makes confirm behave exactly like cancel.
        onConfirm?.invoke()
    }
    override fun onCancelClicked(dialog: AlertDialog) {
        dialog.dismiss()
    }
    override fun onDismissed() {}
}
