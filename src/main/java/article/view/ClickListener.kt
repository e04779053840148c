/*
 * Posts UiEvent.Close on the spot search view model's event bus whenever the view is tapped,
 * whatever kind it holds.
 */
package article.view

import android.view.View
import app.provider.UiEvent
import spot.SpotSearchFragment

/** The close button of the spot search: closes it the way picking a result does. */
class ClickListener(val kind: Int, private val fragment: SpotSearchFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.uiEvents.bus.post(UiEvent.Close)
    }
}
