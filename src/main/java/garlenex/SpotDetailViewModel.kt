package garlenex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.event.LiveEvent

import jp.co.mivivio.model.Spot

import app.repository.SpotInfoRepository

import app.state.StateHolder

/**
 * spot holds the loaded detail, and events carries one-off navigation requests such as BackEvent.
 */
class SpotDetailViewModel(
    val spotRepo: SpotInfoRepository,
    val nav: StateHolder
) : ViewModel() {

    val spot = MutableLiveData<Spot>()
    val events = LiveEvent<NavigationEvent>()

}
