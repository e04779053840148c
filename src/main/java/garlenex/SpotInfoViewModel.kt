package garlenex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import dispatch.ServiceRegistry

import jp.co.mivivio.model.Spot

import app.repository.CardRepository
import app.repository.SpotInfoRepository

import app.state.AppState
import app.state.StateHolder

/**
 * spots holds the list set by fetchSpotInfo. asd is only a constructor parameter and is not kept
 * as a property.
 */
class SpotInfoViewModel(
    val spotInfoRepo: SpotInfoRepository,
    val nav: StateHolder,
    val dispatcher: ServiceRegistry,
    val dataCache: CardRepository,
    asd : AppState


    ) : ViewModel() {

    val spots = MutableLiveData<List<Spot>>()
    val json = MutableLiveData<String>()

    /** The screens' bus: this screen's requests go out on it, and a spot to show comes in. */
    val events get() = nav
    val navigation get() = nav
    val eventBus get() = nav

    /** The code of the spot to bring into view, from a MoveTo on the bus. */
    val selectedSpotId = MutableLiveData<String>()
    private val moveTo = nav.events.ofType(SpotEvent.MoveTo::class.java).subscribe { selectedSpotId.postValue(it.id) }

    fun refresh() {
        viewModelScope.launch { with(SpotInfoFetchCoroutine) { fetchSpotInfo() } }
    }

    override fun onCleared() = moveTo.dispose()
}
