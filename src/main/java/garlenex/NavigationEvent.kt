/*
 * A closed set of navigation requests: open a hotel booking, open a coupon link, follow a
 * deeplink, or go back.
 */
package garlenex

sealed class NavigationEvent {
    data class HotelBooking(val hotelCode: String)
    : NavigationEvent()
    data class ToCoupon(val link: String) : NavigationEvent()
    data class Deeplink(val link: String) : NavigationEvent()
    object BackEvent : NavigationEvent()
}
