/*
 * Groups the spot detail screen's user actions; a coupon tap carries its coupon.
 */
package garlenex

import jp.co.mivivio.model.Coupon

/** What the user does on the spot detail screen. */
sealed class SpotDetailAction {
    sealed class UserAction : SpotDetailAction() {
        data class OnClickCoupon(val coupon: Coupon) : UserAction()
    }
}
