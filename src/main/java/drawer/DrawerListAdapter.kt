/*
 * Shows the drawer rows in a list. New lists are diffed against the current one, and each row's
 * tap is wired to the callback.
 */
package drawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.FragmentTitleBinding
import jp.seibugroup.club.R

/**
 * The drawer's rows; a tap hands the row to onClick.
 */
class DrawerListAdapter(private val onClick: (DrawerItem) -> Unit) :
    ListAdapter<DrawerItem, DrawerListAdapter.ViewHolder>(object : DiffUtil.ItemCallback<DrawerItem>() {
        /**
         * Rows are matched by action, so two rows with the same action count as one item. If only
         * the title changes, just that row is rebound.
         */
        override fun areItemsTheSame(oldItem: DrawerItem, newItem: DrawerItem) = oldItem.action == newItem.action
        override fun areContentsTheSame(oldItem: DrawerItem, newItem: DrawerItem) = oldItem == newItem
    }) {

    class ViewHolder(val binding: FragmentTitleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.view_drawer_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setTitle(item.title)
        holder.binding.setEnabled(true)
        /**
         * Applies the bindings now rather than on the next frame, so a recycled row never shows
         * the previous title.
         */
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener { onClick(item) }
    }
}
