/*
 * Compares layout items by plain equality for both identity and content, so a changed item counts
 * as a different item.
 */
package app.home.feed

import androidx.recyclerview.widget.DiffUtil
import app.home.item.LayoutItem

class PointTopicDiffCallback: DiffUtil.ItemCallback<LayoutItem>(){
    override fun areItemsTheSame(
        oldItem: LayoutItem,
        newItem: LayoutItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: LayoutItem,
        newItem: LayoutItem
    ): Boolean {
        return oldItem == newItem
    }
}
