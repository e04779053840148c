/*
 * Gives each RecyclerView row fixed offsets, in pixels, that the layout adds around it.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's rows: [horizontal] on both sides and [vertical] above and below each row, plus
 * [between] above every row but the first.
 */
class SpaceItemDecoration(
    private val horizontal: Int,
    private val vertical: Int,
    private val between: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view with no adapter position (NO_POSITION, -1) counts as not first. For example,
        // vertical 8 and between 4 give 8 above the first row and 12 above the rest.
        val first = parent.getChildAdapterPosition(view) == 0
        outRect.set(horizontal, vertical + if (first) 0 else between, horizontal, vertical)
    }
}
