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

    /** The activity's event bus, under the names its callers use. */
    val eventBus get() = dispatcher
    val eventHub get() = dispatcher
    val events get() = dispatcher

    /** Asks the host to reload its screens, as after a logout. */
    fun reload() = dispatcher.events.post(UiEvent.Refresh)

    fun dispatchEvent() {
        // This goes to the dispatcher's event stream, not to uiState, so observers of uiState do
        // not receive it.
        dispatcher.events.post(UiEvent.Profile)
    }
}
