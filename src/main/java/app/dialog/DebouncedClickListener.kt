/*
 * Wraps a click callback so that clicks within 1000 ms of the last accepted click are dropped.
 */
package app.dialog

import android.view.View

class DebouncedClickListener(
    private val listener: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0
    private val intervalMillis: Long = 1000

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // lastClickTime starts at 0, so the first click passes. After an accepted click at t, a
        // click at t+400 is ignored and one at t+1000 runs.
        if (currentTime - lastClickTime >= intervalMillis) {
            lastClickTime = currentTime
            listener(v)
        }
    }
}
