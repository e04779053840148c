/*
 * Collects a six-character one-time code. A hidden edit text capped at six characters takes the
 * keystrokes, and after every change its text is copied into six cell views. Each cell is marked
 * as filled, as the next to fill, or as empty. When the text reaches full length, onTextEntered
 * gets the whole code. A back-key keyboard dismissal is forwarded first to otpListener and then to
 * handleDismissingKeyboard.
 */
package app.otp2

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import app.popup.PopupDismissListener as KeyboardDismissHandler

/**
 * The one-time code input: a row of OtpTextView cells over a hidden KeyboardDismissEditText that
 * takes the digits. otpListener hears onTextEntered once every cell is filled, and
 * onKeyboardDismissed when the keyboard is closed with the back key.
 */
class OtpInputView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * A single value drives the input filter, the number of cells and the completion test.
     */
    private val length = 6
    /**
     * Added before the row of cells, so it is drawn underneath them.
     */
    @JvmField val alphaNumericInput = KeyboardDismissEditText(context)
    private val cells = List(length) { OtpTextView(context, null) }
    var otpListener: OtpInputListener? = null
    var handleDismissingKeyboard: KeyboardDismissHandler? = null

    /** The digits entered so far. */
    val otp: String? get() = alphaNumericInput.text?.toString()

    init {
        alphaNumericInput.filters = arrayOf(InputFilter.LengthFilter(length))
        addView(alphaNumericInput, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER }
        // 40 dp in pixels, e.g. 80 px at density 2.0. Each cell is square and followed by a gap of
        // a fifth of that, 16 px in this example.
        val size = (resources.displayMetrics.density * 40).toInt()
        cells.forEach { row.addView(it, LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 5 }) }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        alphaNumericInput.setHandleDismissingKeyboard(object : KeyboardDismissHandler {
            override fun onDismiss() {
                otpListener?.onKeyboardDismissed()
                handleDismissingKeyboard?.onDismiss()
            }
        })
        alphaNumericInput.doAfterTextChanged { text ->
            val digits = text?.toString().orEmpty()
            cells.forEachIndexed { i, cell ->
                cell.setText(digits.getOrNull(i)?.toString() ?: "")
                // Cells holding a character get state 2, the cell at the next position gets 1, and
                // later cells get 0. With "123", cells 0–2 get 2, cell 3 gets 1 and cells 4–5 get
                // 0; at six characters no cell gets 1.
                cell.setViewState(if (i < digits.length) 2 else if (i == digits.length) 1 else 0)
            }
            // Fires after every change that leaves the text at full length, not only on the first
            // time it gets there.
            if (digits.length == length) otpListener?.onTextEntered(digits)
        }
    }

    /** The view that takes the keyboard. */
    fun getFocusView(): View = alphaNumericInput
}
