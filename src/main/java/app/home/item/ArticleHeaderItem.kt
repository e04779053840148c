/*
 * Equality and hash follow only the count, so two headers built with the same count compare as the
 * same row.
 */
package app.home.item

import jp.seibugroup.club.R

/** The banner row, with the number of articles it had when the feed was built. */
class ArticleHeaderItem(val count: Int) : LayoutItem(R.layout.fragment_home_article) {
    override fun equals(other: Any?) = other is ArticleHeaderItem && other.count == count

    override fun hashCode() = count
}
