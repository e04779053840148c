/*
 * Lists search events by name and reports the tapped event through onItemClick. The holder only
 * knows its adapter position, and the adapter maps that position back to the current item when the
 * click happens.
 */
package ui.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.seibugroup.club.R
import search.SearchEvent

class SearchAdapter(
    private val onItemClick: (SearchEvent) -> Unit,
) : ListAdapter<SearchEvent, SearchAdapter.SearchViewHolder>(SearchDiffCallback()) {
    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        getItem(position).also { event ->
            holder.itemView.findViewById<TextView>(R.id.name).text = event.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.view_spot_search_item, parent, false)
        // The holder gets the handler as a method reference, so a click resolves through getItem
        // against the list shown at tap time.
        return SearchViewHolder(inflate, ::onItemClickHandler)
    }

    private fun onItemClickHandler(position: Int) {
        onItemClick(getItem(position))
    }

    class SearchViewHolder(
        view: View,
        onClick: SearchItemClickHandler
    ) : RecyclerView.ViewHolder(view) {
        companion object {
            const val DEFAULT_VALUE = 0
        }

        init {
            view.findViewById<View>(R.id.item).setOnClickListener {
                val position = absoluteAdapterPosition
                // NO_POSITION means the row is being removed or the list is mid-update, so the tap
                // is dropped.
                if (position != RecyclerView.NO_POSITION) onClick(position)
            }
        }
    }
}
