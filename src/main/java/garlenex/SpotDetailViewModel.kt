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

    /** A coupon with a link asks for its page; one without a link does nothing. */
    fun dispatch(action: SpotDetailAction) {
        if (action is SpotDetailAction.UserAction.OnClickCoupon && action.coupon.url.isNotEmpty()) {
            events.emit(NavigationEvent.ToCoupon(action.coupon.url))
        }
    }

}
