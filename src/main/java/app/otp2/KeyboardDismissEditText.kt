package app.otp2

import android.content.Context
import android.text.InputType
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import app.popup.PopupDismissListener as KeyboardDismissHandler
import jp.seibugroup.club.R

// Hidden numeric input field that reports when the keyboard is dismissed with the back key
// and keeps the selection at the end of the text.
class KeyboardDismissEditText(context: Context) : AppCompatEditText(context, null) {

    var dismissHandler: KeyboardDismissHandler? = null

    /**
     * The field still takes focus and typing but draws nothing: there is no cursor, the text is
     * transparent and there is no background.
     */
    init {
        this.isCursorVisible = false
        this.setTextColor(context.resources.getColor(R.color.transparent))
        this.background = null
        this.inputType = InputType.TYPE_CLASS_NUMBER
        this.setSelectAllOnFocus(false)
        this.setTextIsSelectable(false)
    }

    /**
     * The Back key-up is consumed even when no handler is set, so it never reaches the default IME
     * handling. All other events go through dispatchKeyEvent.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Check if 'BACK' key has been detected and report it in case we are
        // able to handle it.
        return if (event != null && event!!.keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
            val handler = dismissHandler
            handler?.onKeyboardDismissed()
            true
        } else {
            dispatchKeyEvent(event)
        }
    }

    /**
     * The caret is pinned to the end of the text. For example, with text "123", a selection of
     * (1,1) becomes (3,3). The setSelection call re-enters this method with end positions, and
     * that call then reaches super.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        var selStart = selStart
        var selEnd = selEnd
        val length = text?.length
        if (length != null) {
            if (selStart != length || selEnd != length) {
                selStart = length
                selEnd = length
                setSelection(selStart, selEnd)
                return
            }
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    /**
     * Passing null removes the handler.
     */
    fun setHandleDismissingKeyboard(handler: KeyboardDismissHandler?) {
        this.dismissHandler = handler
    }
}
