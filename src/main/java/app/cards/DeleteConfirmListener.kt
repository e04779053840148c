/*
 * Handles the buttons of the card-deletion dialog. Confirming asks the view model to delete the
 * card and passes along a callback that updates the list, the count text and the selection.
 */
package app.cards

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.dialog.BarDialogFragment
import jp.co.mivivio.model.CreditCard
import kotlinx.coroutines.launch

class DeleteConfirmListener(
    private val fragment: CreditCardFragment,
    private val card: CreditCard
) : BarDialogFragment.BarDialogListener {
    override fun onConfirmClicked(dialog: AlertDialog) {
        val viewModel = fragment.viewModel
        val fragmentManager = fragment.fragmentManager
        // A card without a registration code is sent as an empty code.
        val code = card.paymentMethodRegistrationCode ?: ""
        // The callback handed to deleteCreditCard. It removes the card from the list and lowers
        // the numeric message count by one, never going below zero.
        val onDeleted: () -> Unit = {
            fragment.viewModel.cardList.value?.remove(card)
            fragment.viewModel.message.value =
                if ((fragment.viewModel.message.value.toString()
                        .toIntOrNull() ?: 0) > 0
                ) {
                    (fragment.viewModel.message.value.toString()
                        .toIntOrNull() ?: 0) - 1
                } else {
                    // A count that is not a number becomes "0". For example, "3" becomes "2" and
                    // "0" stays "0".
                    fragment.viewModel.message.value.toString().toIntOrNull() ?: 0
                }.toString()

            if (fragment.viewModel.selectedCard.value != null && card.creditCardNoMask == fragment.viewModel.selectedCard.value?.creditCardNoMask) {
                fragment.viewModel.selectedCard.value = null
                CreditCardFragment.tags?.selectedIndex = -1
            }
            if (fragment.viewModel.cardList.value?.isEmpty() == true) {
                // Once the list is empty, onSelectionChanged is called with true.
                fragment.onSelectionChanged?.invoke(true)
            }
            CreditCardFragment.tags?.notifyDataSetChanged()
        }
        // Start a deletion only when no previous one is still running
        val job = viewModel.job
        if (job == null || !job.isActive) {
            viewModel.job = viewModel.deleteCreditCard(code, onDeleted, fragmentManager)
        }
        // The dialog closes whether or not a new deletion was started.
        dialog.dismiss()
    }

    override fun onCancelClicked(dialog: AlertDialog) {
        dialog.dismiss()
    }

    override fun onDismissed() {}
}
