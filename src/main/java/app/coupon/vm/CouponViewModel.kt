package app.coupon.vm

import androidx.lifecycle.ViewModel
import app.event.LiveEvent

/**
 * The coupon page's address and the requests it gets. The page is on the app's server, whose
 * address is the setting api_base_url (the system property of that name, or this machine).
 */
class CouponViewModel : ViewModel() {
    val url = (System.getProperty("api_base_url") ?: "http://127.0.0.1:8089/") + "coupons?type=list"
    val events = LiveEvent<CouponEvent>()
}
