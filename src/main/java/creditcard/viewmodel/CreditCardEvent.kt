/*
 * Sealed set of four data-free event singletons for the view model's event stream.
 */
package creditcard.viewmodel

// --- Event ---
sealed class CreditCardEvent {
    object LoadingEvent : CreditCardEvent()
    object LoadedEvent : CreditCardEvent()
    object FailedEvent : CreditCardEvent()
    object DismissedEvent : CreditCardEvent()
}
