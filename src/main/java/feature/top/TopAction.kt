/*
 * The commands carried by TopViewModel.actions: fixed objects for plain UI steps, and data classes
 * where a command needs arguments.
 */
package feature.top

sealed class TopAction {
    object Search : TopAction()
    object Back : TopAction()
    data class ToArticleDetail(val kCode: String) : TopAction()

    /**
     * Carries three strings together, which equal each other only when all three match.
     */
    data class FillReservation(val type: String, val sCode: String, val ph: String) : TopAction()
    /**
     * These four destinations default launchWeb to false when it is omitted.
     */
    data class BoardingPoint(val launchWeb: Boolean = false) : TopAction()
    data class PointAndExchange(val launchWeb: Boolean = false) : TopAction()
    data class ExchangedProducts(val launchWeb: Boolean = false) : TopAction()
    data class MembershipService(val launchWeb: Boolean = false) : TopAction()
    object ErrorState : TopAction()
    object Retry : TopAction()
    object Reload : TopAction()
    object Refresh : TopAction()
    object Close : TopAction()
    object Share : TopAction()
    object Scroll : TopAction()
    object Login : TopAction()
    object Logout : TopAction()
    object Cancel : TopAction()
}
