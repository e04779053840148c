/*
 * Handles the buttons of the two-button login error dialog: confirm only dismisses, cancel
 * dismisses and asks for the external browser at the central_login string, and every dismissal
 * posts Failure.
 */
package app.login

import androidx.appcompat.app.AlertDialog
import app.dialog.BarDialogFragment.BarDialogListener
import jp.seibugroup.club.R

class LoginDialogCallback(private val viewModel: LoginViewModel) : BarDialogListener {

    override fun onConfirmClicked(alertDialog: AlertDialog) {
        alertDialog.dismiss()
    }

    override fun onCancelClicked(alertDialog: AlertDialog) {
        alertDialog.dismiss()
        viewModel.events.post(
            LoginEvent.OpenExternalBrowser(
                viewModel.context.getString(R.string.central_login)
            )
        )
    }

    override fun onDismissed() {
        viewModel.events.post(LoginEvent.Failure)
    }
}
