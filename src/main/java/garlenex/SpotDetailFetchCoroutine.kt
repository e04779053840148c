/*
 * Loads one spot into the view model, or emits a back event when loading throws or returns null.
 */
package garlenex

internal suspend fun SpotDetailViewModel.fetchSpotDetail(spotId: String) {
    val result = runCatching { spotRepo.getSpot(spotId) }.getOrNull()
    if (result != null) spot.value = result
    else events.emit(NavigationEvent.BackEvent)
}
