/*
 * Builds the coupon list address once by appending coupons?type=list to the base URL, whose
 * trailing slash keeps the path separated.
 */
package app.coupon.vm

import androidx.lifecycle.ViewModel
import api.ApiConfig
import app.event.LiveEvent

/**
 * The coupon page's address and the requests it gets. The page is on the app's server
 * ([ApiConfig.baseUrl]).
 */
class CouponViewModel(apiConfig: ApiConfig) : ViewModel() {
    val url = apiConfig.baseUrl + "coupons?type=list"
    val events = LiveEvent<CouponEvent>()
}
