/*
 * A numeric edit field that sends a released BACK key to an optional dismiss handle instead of
 * normal handling, and that always pins its cursor to the end of the text.
 */
package jp.co.mivivio.core.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

import app.popup.PopupDismissListener as KeyboardDismissHandle

/**
 * List of additional features over default [EditText]'s behaviour:
 * 1. When BACK is released, the keyboard dismiss handle is notified and the event is consumed
 * 2. The cursor is kept at the end of the text, so text cannot be selected
 * 3. Input is numeric
 */
class EditTextHandle(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs) {

    /**
     * Set through setHandleDismissingKeyboard. While it is null, BACK is still consumed but
     * nothing is notified.
     */
    private var keyboardDismissHandle: KeyboardDismissHandle? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        setSelectAllOnFocus(false)
        setTextIsSelectable(false)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            keyboardDismissHandle?.dismiss()
            return true
        }

        // Any other key, including the BACK press itself, goes through dispatchKeyEvent.
        return dispatchKeyEvent(event)
    }

    override fun onSelectionChanged(start: Int, end: Int) {
        val textLength = text?.length
        if (textLength != null) {
            // Any caret or range elsewhere is collapsed to the end. For example, tapping at 1 in
            // "123" calls setSelection(3, 3), which re-enters here with (3, 3) and reaches super.
            if (start != textLength || end != textLength) {
                setSelection(textLength, textLength)
            } else {
                super.onSelectionChanged(start, end)
            }
        } else {
            super.onSelectionChanged(start, end)
        }
    }

    fun setHandleDismissingKeyboard(handle: KeyboardDismissHandle?) {
        keyboardDismissHandle = handle
    }

}
