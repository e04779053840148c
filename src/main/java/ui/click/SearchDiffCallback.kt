/*
 * Tells DiffUtil that search events with the same code are the same row, and that the row needs
 * rebinding only when the events differ by equality.
 */
package ui.click

import androidx.recyclerview.widget.DiffUtil
import search.SearchEvent

class SearchDiffCallback : DiffUtil.ItemCallback<SearchEvent>() {
    override fun areItemsTheSame(oldItem: SearchEvent, newItem: SearchEvent): Boolean {
        return oldItem.code == newItem.code
    }

    override fun areContentsTheSame(oldItem: SearchEvent, newItem: SearchEvent): Boolean {
        return oldItem == newItem
    }
}
