/*
 * An event carrying a Boolean callback, emitted through CardInputViewModel.events.
 */
package app.di

sealed class ChangePasswordState {
    data class OnNext(
        val changeConfirmPasswordCallback: (Boolean) -> Unit
    ) : ChangePasswordState()
}
