package app.state

import app.provider.UiEvent
import app.event.EventSource
import app.event.EventSourceWrapper
import app.event.LiveEvent

/**
 * Its only state is one event stream, created once per holder: the bus that screens post their
 * events to, reached under the names below.
 */
class StateHolder {
    // Wrapped in the serialized variant unless it already is one
    val stateFlow: EventSource<Any> = LiveEvent<Any>().let<EventSource<Any>, EventSource<Any>> { if (it is EventSourceWrapper<Any>) it else EventSourceWrapper(it) }

    val events get() = stateFlow
    val relay get() = stateFlow
    val emitter get() = stateFlow
    val queue get() = stateFlow
    val event get() = stateFlow
    val bus get() = stateFlow
}
