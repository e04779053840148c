/*
 * Gives subclasses equality and hashing by id alone.
 */
package app.text

/** Represents item having [id]. */
open class IdentifiedItem(val id: String) {
    /**
     * Final, so a PrefixedItem and a ReferencedItem with the same id compare equal.
     */
    final override fun equals(other: Any?): Boolean = when (other) {
        is IdentifiedItem -> id == other.id
        else -> false
    }

    final override fun hashCode(): Int = id.hashCode()
}
