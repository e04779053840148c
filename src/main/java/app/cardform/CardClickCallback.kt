/*
 * Sends CreditCardEvent.Close through the view model's events for action 1. Any other action value
 * calls the activity's onBackPressed, which does nothing once the fragment has no activity.
 */
package app.cardform

import android.view.View
import app.di.CreditCardEvent

/** The confirmation screen's header buttons: 0 (back icon) and 2 (correct the entry) go back to the form, 1 (close icon) leaves the registration. */
class CardClickCallback(private val fragment: CreditCardConfirmationFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (action == 1) fragment.creditCardViewModel.events.call(CreditCardEvent.Close)
        else fragment.activity?.onBackPressed()
    }
}
