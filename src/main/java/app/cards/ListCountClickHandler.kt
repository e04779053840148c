/*
 * Function object for a click that emits a loading or loaded event depending on the count held in
 * the view model's message.
 */
package app.cards

import android.view.View
import creditcard.viewmodel.CreditCardEvent

class ListCountClickHandler(private val fragment: CreditCardFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null or non-numeric message counts as 0, which sends LoadedEvent. Any positive count
        // sends LoadingEvent.
        var num = try {
            fragment.viewModel.message.value?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
        if (num > 0)
            fragment.viewModel.events.onNext(CreditCardEvent.LoadingEvent)
        else
            fragment.viewModel.events.onNext(CreditCardEvent.LoadedEvent)
    }
}
