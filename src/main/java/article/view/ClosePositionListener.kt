/*
 * A one-shot layout listener: the first layout change unregisters it and makes the close view
 * visible.
 */
package article.view

import android.view.View

/** Shows the close button once it is laid out at its place below the status bar. */
class ClosePositionListener(private val close: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removed first, so later layout passes never reach this listener again.
        close.removeOnLayoutChangeListener(this)
        close.visibility = View.VISIBLE
    }
}
