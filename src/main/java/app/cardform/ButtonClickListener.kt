/*
 * Sends CardListState.Empty through the agreement fragment's view model events when action is 1;
 * every other action, not only 0 and 2, calls the activity's onBackPressed.
 */
package app.cardform

import android.view.View
import app.di.CardListState

/** The agreement screen's buttons: 1 agrees and goes on to the card entry; 0 (close) and 2 (back icon) go back. */
class ButtonClickListener(private val fragment: CreditCardAgreementFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (action == 1) fragment.viewModel.events.send(CardListState.Empty)
        else fragment.activity?.onBackPressed()
    }
}
