package app.state

import app.provider.UiEvent
import ia.b_2
import ia.c_2
import ia.d_2

/**
 * Its only state is one UiEvent stream, created once per holder.
 */
class StateHolder {
    // Wrapped in the serialized variant unless it already is one
    val stateFlow: d_2<UiEvent> = b_2<UiEvent>().let { if (it is c_2<*>) it else c_2(it) }
}
