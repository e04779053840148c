/*
 * Listener for the close-only login error dialog: both buttons just dismiss it, and onDismissed
 * then posts Failure to the view model.
 */
package app.login

import androidx.appcompat.app.AlertDialog
import app.dialog.BarDialogFragment.BarDialogListener

class RetryDialogCallback(private val viewModel: LoginViewModel) : BarDialogListener {

    override fun onConfirmClicked(alertDialog: AlertDialog) {
        alertDialog.dismiss()
    }

    override fun onCancelClicked(alertDialog: AlertDialog) {
        alertDialog.dismiss()
    }

    override fun onDismissed() {
        viewModel.events.post(LoginEvent.Failure)
    }
}
