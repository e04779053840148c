package app.di

/** The events of CreditCardListViewModel; none is sent yet. */
sealed class CardListEvent
