/*
 * Turns a clicked row position into its section item from the adapter's current list and hands
 * that item to onItemClick.
 */
package article

import app.text.ReferencedItem as ArticleSectionItem

class SectionClickHandler(
  val holder: ArticleAdapter
) : (Int) -> Unit {

  override fun invoke(position: Int) {
    val item = holder.currentList[position] as ArticleSectionItem
    holder.onItemClick(item)
  }
}
