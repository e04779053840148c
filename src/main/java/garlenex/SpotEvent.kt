package garlenex

import jp.co.mivivio.model.Spot

sealed class SpotEvent {
    data class ShowDetail(val item: Spot) : SpotEvent()
    data class MoveTo(val id: String) : SpotEvent()
    /**
     * Carries the starting coordinates together with the destination spot.
     */
    data class NavigateRoute(val fromLat: Double, val fromLng: Double, val item: Spot) : SpotEvent()
}
