/*
 * Function object that enables or disables the fragment's button from a count passed as text,
 * swapping the background drawable to match.
 */
package app.cards

import jp.seibugroup.club.R
import androidx.core.content.ContextCompat

class ButtonStateUpdater(private val fragment: CreditCardFragment) : (String) -> Unit {
    override fun invoke(num: String) {
        // Text that is not a number counts as 0, so the button stays enabled. For example, "20"
        // disables it and "19" enables it.
        val totalCount = num.toIntOrNull() ?: 0
        if (totalCount >= 20) {
            fragment.binding.button.isEnabled = false
            // With no context, the background is set to null.
            fragment.binding.button.background =
                fragment.context?.let { ContextCompat.getDrawable(it, R.drawable.button_disable_background) }
        } else {
            fragment.binding.button.isEnabled = true
            fragment.binding.button.background =
                fragment.context?.let { ContextCompat.getDrawable(it, R.drawable.button_background) }
        }
    }
}
