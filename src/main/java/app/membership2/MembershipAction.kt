package app.membership2

import eb.PageEvent

/**
 * Includes UserInfoFetched, whose result is false only for a Guest user.
 */
sealed class MembershipAction{
    object NavigateToCardList : MembershipAction()
    data class GoBarcodeFragment(
        val isMoveFromMemberShip: Boolean = true,
    ) : MembershipAction()

    object NavigateToTop : MembershipAction()
    /**
     * callback may be null.
     */
    data class GoMemberPointFragment(val value: String,
                                     val callback: ((String) -> Unit)?): MembershipAction()

    object NavigateToHistory : MembershipAction()

    /**
     * emptyListCallback receives whether the card list is empty.
     */
    data class GoToCreditCard(
        val emptyListCallback: (isEmpty: Boolean) -> Unit
    ) : MembershipAction()

    object NavigateToSettings : MembershipAction()

    data class MyPage(
        val event: PageEvent,
        ) : MembershipAction()

    data class UserInfoFetched(val result:Boolean): MembershipAction()

}
