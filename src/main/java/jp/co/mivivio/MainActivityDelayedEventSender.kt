/*
 * Suspends for 100 ms, then posts a FillReservation action carrying the booking event's hotel code
 * to the activity's session actions.
 */
package jp.co.mivivio

import kotlinx.coroutines.delay
import garlenex.NavigationEvent
import feature.top.TopAction

class MainActivityDelayedEventSender(
    private val activity: MainActivity,
    private val publisher: NavigationEvent,
) {
    suspend fun send() {
        // Because this suspends, send must be called from a coroutine, and cancelling it during
        // the wait skips the post.
        delay(timeMillis = 100)
        // Throws ClassCastException before posting unless publisher is a
        // NavigationEvent.HotelBooking.
        publisher as NavigationEvent.HotelBooking
        activity.sessionViewModel.actions.post(TopAction.FillReservation("1", publisher.hotelCode, ""))
    }
}
