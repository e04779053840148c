/*
 * Listens to the message dialog: confirm runs the optional action and closes the dialog, and
 * cancel only closes it. On dismissal, when the error code is one of the five listed codes, it
 * resets the view model's point state, stops the timer and navigates to the card list.
 */
package app.membership2

import androidx.appcompat.app.AlertDialog
import app.dialog.BarDialogFragment
import app.model.PointType

class SecondPasswordDialogCallback(
    private val onConfirm: (() -> Unit)?,
    val code: String?,
    private val viewModel: MembershipViewModel
) : BarDialogFragment.BarDialogListener {
    override fun onConfirmClicked(dialog: AlertDialog) {
        onConfirm?.invoke()
        dialog.dismiss()
    }

    override fun onCancelClicked(dialog: AlertDialog) {
        dialog.dismiss()
    }

    override fun onDismissed() {

        if (!(code.isNullOrBlank() ||
            (code != "001" && code != "003" && code != "050" && code != "208" && code != "209"))
        ) {
            viewModel.cardStatus.value = PointType.DEFAULT
            viewModel.stopTimer()
            viewModel.bonusPointCount.postValue("0")
            viewModel.actionEvents.emit(MembershipAction.NavigateToCardList)
        }
    }
}
