/*
 * Holds only a one-shot CardListEvent stream for the list screen.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.event.LiveEvent

class CreditCardListViewModel : ViewModel() {
    val events = LiveEvent<CardListEvent>()
}
