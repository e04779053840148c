/*
 * Formats the point input while the user types. beforeTextChanged snapshots the formatted previous
 * text and cursor. onTextChanged strips non-digits, stores the raw digits in rawPoints and writes
 * the formatted text back, then moves the cursor by how much the length changed.
 */
package app.membership

import android.text.Editable
import android.text.TextWatcher
import app.membership2.formatNumber
import app.membership2.parseIntOrZero
import app.membership2.removeNonNumeric
import kotlin.math.max
import kotlin.math.min

/**
 * ポイント入力欄の値を整形するTextWatcher
 */
class PriceTextWatcher(private val host: MemberPointFragment) : TextWatcher {
    /**
     * lastText holds the formatted form of the pre-edit text. lastCursor stays -1 until non-empty
     * text has been seen.
     */
    private var lastText = ""
    private var lastCursor = -1

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val text = s.toString()
        // Empty text keeps the previous snapshot.
        if (text != "") {
            lastText = host.pointViewModel.run { text.removeNonNumeric().formatNumber() }
            lastCursor = host.binding.pointInput.selectionStart
        }
    }

    /**
     * 入力の直後に値を整形し、前後のカーソル位置を同じにする
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s.toString()
        if (text == lastText) {
            // 値が変わらないなら何もしない
        } else {
            var preFormatted = host.pointViewModel.run { text.removeNonNumeric() }
            try {
                if (preFormatted.startsWith("0")) {
                    preFormatted = preFormatted.trim()
                }
                val intVal = host.pointViewModel.parseIntOrZero(preFormatted)
                // A parsed value of zero or less replaces the digits with that number's text.
                if (intVal <= 0) {
                    preFormatted = "$intVal"
                }
                host.pointViewModel.rawPoints.value = preFormatted
                val formatted = host.pointViewModel.run { preFormatted.formatNumber() }
                host.binding.pointInput.let {
                    // Detaching the watcher first stops setText from re-entering onTextChanged.
                    it.removeTextChangedListener(this)
                    it.setText(formatted)
                    it.setSelection(formatted.length)
                    it.addTextChangedListener(this)
                }

                // Runs only when a snapshot exists and the cursor was not at the end. Example:
                // lastText length 5, cursor 2, formatted length 6 gives 2+1=3, clamped to 0..6.
                if (lastCursor != lastText.length && lastCursor != -1) {
                    val p = max(0, (min(formatted.length, lastCursor + (formatted.length - lastText.length))))
                    host.binding.pointInput.setSelection(p)
                }
            } catch (e: Exception) {
            }
        }
    }
}
