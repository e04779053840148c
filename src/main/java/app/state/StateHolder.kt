package app.state

import app.provider.UiEvent
import app.event.EventSource as d_2
import app.event.EventSourceWrapper as c_2
import app.event.LiveEvent as b_2

/**
 * Its only state is one event stream, created once per holder: the bus that screens post their
 * events to, reached under the names below.
 */
class StateHolder {
    // Wrapped in the serialized variant unless it already is one
    val stateFlow: d_2<Any> = b_2<Any>().let<d_2<Any>, d_2<Any>> { if (it is c_2<Any>) it else c_2(it) }

    val events get() = stateFlow
    val relay get() = stateFlow
    val emitter get() = stateFlow
    val queue get() = stateFlow
    val event get() = stateFlow
    val bus get() = stateFlow
}
