/*
 * Rows are equal only when they share both concrete class and layout id; the id doubles as the
 * hash, so equal rows hash alike.
 */
package app.home.item

/** A row of the home feed: the layout it shows, which is also its view type. */
open class LayoutItem(val layoutId: Int) {
    override fun equals(other: Any?) = other is LayoutItem && other.javaClass == javaClass && other.layoutId == layoutId

    override fun hashCode() = layoutId
}
