/*
 * Sealed, so the coupon page's event handling can cover every case; only Action exists.
 */
package app.coupon.vm

/** What the coupon page is asked to do; Action shows the page for a coupon and an action on it. */
sealed class CouponEvent {
    data class Action(val uuid: String, val action: String) : CouponEvent()
}
