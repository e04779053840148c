/*
 * The events carried by TopViewModel.events, each holding one Boolean flag.
 */
package feature.top

sealed class TopEvent {
    data class OnSwipe(val shouldCheckUserInfo: Boolean) : TopEvent()
    data class OnLoggedout(val shouldNavigateToLoginPage: Boolean) : TopEvent()
}
