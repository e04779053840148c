package garlenex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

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
}
