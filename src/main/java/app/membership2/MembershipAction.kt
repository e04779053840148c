package app.membership2

import app.event.PageEvent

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

    /** Asks for the member's credit state; callback gets true when no credit card can be used. */
    data class CheckCredit(val callback: (Boolean) -> Unit) : MembershipAction()

    /** Shows or hides the member and payment codes. */
    data class CodeVisibility(val isVisible: Boolean) : MembershipAction()

}
