/*
 * Tells DiffUtil that spots with the same code are the same row, and that they need rebinding only
 * when they differ by equality.
 */
package ui.click

import androidx.recyclerview.widget.DiffUtil
import jp.co.mivivio.model.Spot

class SpotDiffCallback : DiffUtil.ItemCallback<Spot>() {
    override fun areItemsTheSame(oldItem: Spot, newItem: Spot): Boolean {
        return oldItem.code == newItem.code
    }

    override fun areContentsTheSame(oldItem: Spot, newItem: Spot): Boolean {
        return oldItem == newItem
    }
}
