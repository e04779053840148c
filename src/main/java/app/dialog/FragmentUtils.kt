package app.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
    val imm = activity?.getSystemService(InputMethodManager::class.java) ?: return
    // When nothing has focus, an unattached View stands in to supply the window token.
    val view = activity?.currentFocus ?: View(activity)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun setDebouncedClickListener (button: AppCompatButton, listener: (View) -> Unit) {
    button.setOnClickListener(DebouncedClickListener(listener))
}

fun Fragment.showKeyboard() {
    val view = activity?.currentFocus
    // If the fragment has no activity, this cast throws, whereas hideKeyboard returns early.
    val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
