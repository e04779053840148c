/*
 * Keeps the user agent postfix and the AppState tag, read at construction.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.event.LiveEvent
import app.state.AppState

class UserAgentViewModel(
    asd: AppState,
    val userAgentPostfix: String,
) : ViewModel() {
    val events = LiveEvent<CardListState>()
    val asdValue = asd.tag
}
