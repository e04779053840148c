/*
 * DiffUtil callback for the ListAdapter: items count as the same when they are equal, and their
 * contents count as the same when their ids match.
 */
package article

import androidx.recyclerview.widget.DiffUtil
import app.text.IdentifiedItem

class ArticleDiffCallback : DiffUtil.ItemCallback<IdentifiedItem>() {

  override fun areItemsTheSame(
    oldItem: IdentifiedItem,
    newItem: IdentifiedItem,
  ) = oldItem == newItem

  override fun areContentsTheSame(
    oldItem: IdentifiedItem,
    newItem: IdentifiedItem,
  ) = oldItem.id == newItem.id
}
