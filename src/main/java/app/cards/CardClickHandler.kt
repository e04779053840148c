/*
 * Function object run when a card is tapped. It shows a delete-confirmation bar dialog for that
 * card and hands the buttons' handling to DeleteConfirmListener.
 */
package app.cards

import app.dialog.BarDialogFragment
import jp.co.mivivio.model.CreditCard
import jp.seibugroup.club.R

class CardClickHandler(private val fragment: CreditCardFragment) : (CreditCard) -> Unit {
    override fun invoke(card: CreditCard) {
        // Without a fragment manager, no dialog is shown and the tap does nothing.
        fragment.fragmentManager?.let { fm ->
            BarDialogFragment.show(
                fm,
                "CREDIT_CARD_FRAGMENT",
                {
                    title = null
                    message = fragment.getString(R.string.delete_your_credit_card)
                    confirmText = fragment.getString(R.string.cancel)
                    cancelText = fragment.getString(R.string.delete_action)
                },
                DeleteConfirmListener(fragment, card)
            )
        }
    }
}
