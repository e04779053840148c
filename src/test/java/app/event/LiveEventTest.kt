/*
 * Checks that each event sent through the relays behind EventViewModel and StateHolder reaches
 * once each of the observers subscribed at that moment. early never gets Refresh because it is
 * disposed before Refresh is sent. late never gets Profile because it subscribes after Profile is
 * sent. The relays reached as eventBus, events and eventHub all feed the one stream.
 */
package app.event

import app.provider.EventViewModel
import app.provider.UiEvent
import app.state.StateHolder
import org.junit.Test

class LiveEventTest {

    @Test
    fun eachEmissionReachesTheObserversSubscribedThenOnce() {
        val bus = StateHolder()
        val viewModel = EventViewModel(bus)
        val early = bus.events.test()

        // dispatchEvent is what sends Profile, the first value early receives.
        viewModel.dispatchEvent()
        val late = viewModel.eventBus.relay.test()
        viewModel.eventBus.relay.emit(UiEvent.Unpin)
        viewModel.events.relay.onNext(UiEvent.Close)
        early.dispose()
        viewModel.eventHub.queue.push(UiEvent.Refresh)

        early.assertValues(UiEvent.Profile, UiEvent.Unpin, UiEvent.Close)
        late.assertValues(UiEvent.Unpin, UiEvent.Close, UiEvent.Refresh)
    }
}
