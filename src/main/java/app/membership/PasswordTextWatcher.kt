/*
 * Keeps PasswordEditorFragment's send button in step with the password field. The button is
 * enabled with the normal background when the field has text, and disabled with the disabled
 * background when it is empty.
 */
package app.membership

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import jp.seibugroup.club.R

class PasswordTextWatcher(private val fragment: PasswordEditorFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val isButtonEnabled = s.isNotEmpty()
        fragment.binding.sendButton.isEnabled = isButtonEnabled
        // If the fragment has no context, the drawable is null and the button's background is
        // cleared.
        val drawable =
            if (isButtonEnabled) fragment.context?.let {
                ContextCompat.getDrawable(
                    it, R.drawable.button_background
                )
            } else fragment.context?.let {
                ContextCompat.getDrawable(it, R.drawable.button_disable_background)
            }
        fragment.binding.sendButton.background = drawable
    }

    override fun afterTextChanged(s: Editable?) {
        // Do nothing
    }
}
