/*
 * Defines the closed set of UI events posted on the event bus and handled by the host. Singleton
 * objects mark events with no payload, while data and plain classes carry arguments such as ids,
 * flags, coordinates or callbacks. Because the class is sealed, a when over UiEvent can be
 * exhaustive without an else branch.
 */
package app.provider

import android.view.View
import jp.co.mivivio.model.Article

sealed class UiEvent {
    object Dashboard : UiEvent()
    object Terms : UiEvent()
    object Refresh : UiEvent()
    object Back : UiEvent()
    object Retry : UiEvent()
    object Close : UiEvent()

    object Clear : UiEvent()
    object Scan : UiEvent()
    object Logout : UiEvent()
    object Register : UiEvent()
    object Login : UiEvent()

    object Profile : UiEvent()
    object Settings : UiEvent()
    data class MembershipService(val isWeb: Boolean) : UiEvent()
    data class ExchangedProducts(val isWeb: Boolean = false) : UiEvent()
    object Help : UiEvent()
    object Search : UiEvent()
    object Filter : UiEvent()
    object Sort : UiEvent()
    object Select : UiEvent()
    object Map2 : UiEvent()
    object Sync : UiEvent()
    data class ShowSpotDetail(val id: String) : UiEvent()
    object Pin: UiEvent()
    object Unpin: UiEvent()

    object Zoom : UiEvent()

    object Notice : UiEvent()
    object Checkout : UiEvent()
    data class OTP(val customerId: String, val token: String,val navigateWeb:String) : UiEvent()

    data class Barcode(val isMoveFromMemberShip: Boolean) : UiEvent()
    data class Membership(val openPaymentTab: Boolean) : UiEvent()
    /**
     * Holds a live View reference, so the view stays reachable for as long as the event object is
     * kept.
     */
    data class ArticleDetail(val sharedView: View, val article: Article) : UiEvent()

    /**
     * A function property takes part in data-class equality, and lambdas compare by reference, so
     * two events built from separate lambdas are never equal.
     */
    data class CreditCardRegistrationConfirmation(val changeConfirmPasswordCallback: (Boolean) -> Unit) : UiEvent()
    data class CreditCardRegis(val emptyListCallback: (Boolean) -> Unit) : UiEvent()
    /**
     * A plain class, like Customer and Empty, compares by identity: two Refund(true) instances are
     * not equal.
     */
    class Refund(val isOpen: Boolean) : UiEvent()
    data class BoardingPoint(val isWeb: Boolean) : UiEvent()

    data class PointAndExchange(val isWeb: Boolean = false) : UiEvent()
    class Customer(val customerId: String = "") : UiEvent()
    data class MemberPoint(val value: String, val callback: ((String) -> Unit)?) : UiEvent()
    data class Reservation(val url: String? = null) : UiEvent()

    class Empty : UiEvent()
    object Error : UiEvent()
    data class NavigateRoute(
        val fromLat: Double,
        val fromLng: Double,
        val destLat: Double,
        val destLng: Double
    ) : UiEvent()

    object Share : UiEvent()
    object Open : UiEvent()
    object Pay : UiEvent()
    object Tab : UiEvent()
    object Verify : UiEvent()
    object Resend : UiEvent()
    data class WeakPassword(val customerId: String) : UiEvent()
    object Home : UiEvent()
    object Next : UiEvent()
}
