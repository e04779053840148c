/*
 * On a confirm tap it fetches an access token and, given a context, launches card registration
 * through LaunchCardRegistrationAction; without a context the tap is ignored.
 */
package app.cardform

import android.view.View

class ConfirmClickHandler(
    private val fragment: CreditCardConfirmationFragment
) : (View) -> Unit {
    @Suppress("DEPRECATION")
    override fun invoke(it: View) {
        fragment.context?.let { context ->
            fragment.creditCardViewModel.fetchAccessToken(
                fragment.fragmentManager,
                context,
                LaunchCardRegistrationAction(fragment)
            )
        }
    }
}
