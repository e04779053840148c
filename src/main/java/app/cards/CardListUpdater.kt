/*
 * Function object that receives a new card list, restores the previously saved selection, and
 * pushes the list into the shared adapter held on CreditCardFragment.tags.
 */
package app.cards

import android.content.Context
import jp.co.mivivio.model.CreditCard

class CardListUpdater(private val fragment: CreditCardFragment) : (List<CreditCard>) -> Unit {
    override fun invoke(cards: List<CreditCard>) {
        // An empty list clears the selection; the adapter always takes the new items.
        if (cards.isNotEmpty()) {
            // Uses context!!, so this throws if the fragment has no context. It reads the
            // registration code that SaveSelectedCardUpdater stores under the same key.
            val sharedPref = fragment.context!!.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
            val defaultCard = sharedPref.getString("CREDIT_CARD_NO_MASK_ITEM", "") ?: ""
            // The first card whose registration code matches is reselected. With no match, the
            // current selection is left as it is.
            cards.firstOrNull { it.paymentMethodRegistrationCode == defaultCard }?.let { selectedCard ->
                selectedCard.creditCardNoMask?.let {
                    fragment.viewModel.selectedCard.value = selectedCard
                    val index = cards.indexOf(selectedCard)
                    CreditCardFragment.tags?.selectedIndex = index
                }
            }
        } else {
            fragment.viewModel.selectedCard.value = null
        }

        CreditCardFragment.tags?.items = cards
        CreditCardFragment.tags?.notifyDataSetChanged()
    }
}
