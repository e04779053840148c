/*
 * Gives the card form's code its own names for CardFormBinding's views and wires the form's touch
 * and focus listeners. Each field has a code. fieldLabel maps that code to a label view, and the
 * listeners pass the label to validateField with an empty text and null, while a touch with code 4
 * hides the keyboard instead.
 */
package app.cardform

import android.view.MotionEvent
import android.view.View
import android.widget.Spinner
import app.databinding2.CardFormBinding
import app.dialog.hideKeyboard

// The names the card form's code gives the fields of CardFormBinding
val CardFormBinding.btnNext get() = nextButton
val CardFormBinding.numberCode get() = numberField
val CardFormBinding.securityCode get() = confirmField
val CardFormBinding.passwordInput get() = passwordField
val CardFormBinding.confirmPasswordInput get() = emailField

/** The label that CardSubmitHandler marks for field [code]: 0 number, 1 security code, 2 password, 3 its confirmation. */
private fun CreditCardEditorFragment.fieldLabel(code: Int) = when (code) {
    0 -> binding.notePassword
    1 -> binding.noteText
    2 -> binding.titleLabel
    else -> binding.expirationLabel
}

/** A touch on field [code] takes its label back to the normal colour; a touch on the form itself (4) hides the keyboard. */
class TouchListener(private val fragment: CreditCardEditorFragment, private val code: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (code == 4) fragment.hideKeyboard() else fragment.validateField("", fragment.fieldLabel(code), null)
        // Returns false, so the touch is not consumed and the field still gets focus and its
        // cursor as usual.
        return false
    }
}

/** Field [code] taking the focus takes its label back to the normal colour. */
class InitRunnable(private val fragment: CreditCardEditorFragment, private val code: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) fragment.validateField("", fragment.fieldLabel(code), null)
    }
}

/** An expiry spinner taking the focus hides the keyboard and opens its list. */
class SpinnerFocusListener(private val spinner: Spinner, private val fragment: CreditCardEditorFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.hideKeyboard()
            // performClick opens the spinner's drop-down; this runs each time the spinner gains
            // focus.
            spinner.performClick()
        }
    }
}
