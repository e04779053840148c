/*
 * One-shot screen events; Close follows dismissal of dialogs for certain error codes.
 */
package app.di

sealed class CreditCardEvent {
    object Close : CreditCardEvent()
    object Dismiss : CreditCardEvent()
    data class ShowCreditCardList(
        val emptyListCallback: () -> Unit
    ) : CreditCardEvent()

    data class ShowMemberShip(val openPaymentTab: Boolean = true) : CreditCardEvent()
}
