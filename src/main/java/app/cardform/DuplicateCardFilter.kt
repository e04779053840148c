/*
 * Used as a filter predicate, it returns true only when no card in the current cardList shares
 * this card's registration code; cardList must not be null.
 */
package app.cardform

import jp.co.mivivio.model.CreditCard

class DuplicateCardFilter(
    private val creditCardConfirmation: CreditCardConfirmationFragment
) : (CreditCard) -> Boolean {
    override fun invoke(card: CreditCard): Boolean {
        return creditCardConfirmation.registrationViewModel.cardList.value!!
            .none { existing ->
                existing.paymentMethodRegistrationCode == card.paymentMethodRegistrationCode
            }
    }
}
