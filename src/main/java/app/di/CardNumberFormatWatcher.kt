/*
 * Inserts a space after each group of four characters while typing, and removes it again while
 * deleting. onTextChanged records whether characters were removed. afterTextChanged then edits the
 * text and writes it back. The isUpdating flag stops the recursive call that setText triggers.
 * Subclasses must implement FieldValidatorCallback, or the cast throws.
 */
package app.di

import android.text.Editable
import android.text.TextWatcher
import app.cardform.FieldValidatorCallback

abstract class CardNumberFormatWatcher() : TextWatcher {

    var isUpdating = false
    var isDeleting = false

    // Config
    val separator = ' '
    val groupSize = 4

    final override fun afterTextChanged(editable: Editable?) {
        if (isUpdating) return
        isUpdating = true

        val input = editable.toString()
        val builder = StringBuilder(input)

        // A length of 5, 10 or 15 marks a group boundary. Typing "12345" becomes "1234 5", and
        // deleting back to "1234 " leaves "1234".
        if (input.isNotEmpty() && input.length % (groupSize + 1) == 0) {
            if (isDeleting) {
                // xóa khoảng trắng khi xoá
                builder.deleteCharAt(input.length - 1)
            } else {
                // thêm khoảng trắng khi gõ
                builder.insert(input.length - 1, separator)
            }
        }

        val formatted = builder.toString()
        // Writes the formatted number back into the card number field
        (this as FieldValidatorCallback).fragment.binding.numberField.run { setText(formatted); setSelection(formatted.length) }
        isUpdating = false
    }

    final override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {}
    final override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // before is non-zero when existing characters were removed or replaced.
        isDeleting = before != 0
    }
}
