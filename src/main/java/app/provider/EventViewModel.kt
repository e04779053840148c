package app.provider

import androidx.lifecycle.ViewModel
import app.event.EventSource
import app.event.EventSourceWrapper
import app.event.LiveEvent
import app.state.StateHolder

class EventViewModel(
    private val dispatcher: StateHolder
) : ViewModel() {

    val uiState: EventSource<Any>

    init {
        val liveEvent = LiveEvent<Any>()
        val source: EventSource<Any> = liveEvent
        // Wrap the source unless it is already wrapped
        uiState = if (source !is EventSourceWrapper<*>) EventSourceWrapper(liveEvent) else source
    }

    fun dispatchEvent() {
        // This goes to the dispatcher's event stream, not to uiState, so observers of uiState do
        // not receive it.
        dispatcher.events.post(UiEvent.Profile)
    }
}
