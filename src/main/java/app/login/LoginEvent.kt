/*
 * Outcomes the login code posts to the view model's events; Success carries the id, token and
 * target page, and WeakPassword carries only the id.
 */
package app.login

sealed class LoginEvent {
    object Idle : LoginEvent()
    data class Success(
        val customerId: String,
        val token: String,
        val navigateWeb: String
    ) : LoginEvent()

    object Failure : LoginEvent()
    data class WeakPassword(val customerId: String) : LoginEvent()
    object Cancelled : LoginEvent()
    object Logout : LoginEvent()
    data class OpenExternalBrowser(val url: String) : LoginEvent()
}
