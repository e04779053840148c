/*
 * Function object that marks a card as selected and saves its registration code, so that
 * CardListUpdater can select it again on the next list load.
 */
package app.cards

import android.content.Context
import jp.co.mivivio.model.CreditCard

class SaveSelectedCardUpdater(private val fragment: CreditCardFragment) : (CreditCard) -> Unit {
    override fun invoke(card: CreditCard) {
        fragment.viewModel.selectedCard.value = card
        // With no context, the selection is still set in the view model but is not saved.
        fragment.context?.let { context ->
            val masterCode = card.paymentMethodRegistrationCode ?: ""
            val sharedPref = context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putString("CREDIT_CARD_NO_MASK_ITEM", masterCode)
                // apply writes the preferences asynchronously, without blocking the caller.
                apply()
            }
        }
    }
}
