/*
 * Keyboard and click helpers for fragments and views. The keyboard helpers act on the host
 * activity's currently focused view.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
    // Returns quietly when there is no activity. With nothing focused, a new View stands in for
    // the window token.
    val imm = activity?.getSystemService(InputMethodManager::class.java) ?: return
    val view = activity?.currentFocus ?: View(activity)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun View.setDebouncedClickListener(listener: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(listener))
}

fun Fragment.showKeyboard() {
    val view = activity?.currentFocus
    // This needs an attached activity, because a null service fails the non-null cast.
    val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** The call form of [Fragment.hideKeyboard] for Kotlin callers. */
@JvmName("hideKeyboardOf")
fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

/** Focuses the view, then shows the keyboard for it. */
fun showKeyboard(fragment: Fragment, view: View) {
    // Focus must move first, because Fragment.showKeyboard targets the activity's current focus.
    view.requestFocus()
    fragment.showKeyboard()
}
