/*
 * Turns a tapped MyPageItem into a MembershipAction.MyPage event set on the main view model's
 * actionEvents.
 */
package app.membership

import creditcard.model.MyPageItem
import app.membership2.MembershipAction

/** アクションディスパッチャ */
class ActionDispatcher(private val fragment: MembershipFragment) : (MyPageItem) -> Unit {
    override fun invoke(it: MyPageItem) {
        fragment.mainViewModel.actionEvents.value = MembershipAction.MyPage(it.event)
    }
}
