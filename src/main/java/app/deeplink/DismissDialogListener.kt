/*
 * Dialog listener whose confirm and cancel callbacks both just dismiss the given AlertDialog, and
 * which ignores the dismissed notification.
 */
package app.deeplink

import androidx.appcompat.app.AlertDialog
import app.dialog.BarDialogFragment

internal class DismissDialogListener : BarDialogFragment.BarDialogListener {
    override fun onConfirmClicked(dialog: AlertDialog) {
        dialog.dismiss()
    }

    override fun onCancelClicked(dialog: AlertDialog) {
        dialog.dismiss()
    }

    override fun onDismissed() {
    }
}
