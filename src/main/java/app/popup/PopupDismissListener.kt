/*
 * Listener with one method, onDismiss; dismiss and onKeyboardDismissed both simply forward to it.
 */
package app.popup

/** Told when the soft keyboard of an input is closed with the back key. */
interface PopupDismissListener {
    fun onDismiss()

    fun dismiss() = onDismiss()

    fun onKeyboardDismissed() = onDismiss()
}
