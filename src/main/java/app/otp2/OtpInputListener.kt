/*
 * Callbacks for a dismissed keyboard and for text the user entered.
 */
package app.otp2

interface OtpInputListener {
    fun onKeyboardDismissed()
    fun onTextEntered(text: String)
}
