/*
 * Events exchanged between spot screens: show a spot's details, move to a spot by id, or route
 * from coordinates to a spot.
 */
package garlenex

import jp.co.mivivio.model.Spot

sealed class SpotEvent {
    data class ShowDetailEvent(val spot: Spot) : SpotEvent()
    data class MoveTo(val id: String) : SpotEvent()
    data class NavigateRouteEvent(val fromLat: Double, val fromLng: Double, val spot: Spot) : SpotEvent()
}
