/*
 * Keeps nodes in a circular doubly linked list anchored at a keyless sentinel header, with a hash
 * map from key to node, and each node holds a list of values. toString walks from header.next back
 * around to header.
 */
package app.collections2

class GroupedLinkedMap<K: Any, V> {

    val header = Node<K, V>()
    val nodesByKey = HashMap<K, Node<K, V>>()

    /**
     * Prints each key with its value count, where null values count as 0. Example:
     * "GroupedLinkedMap( {a:3}, {b:0} )".
     */
    override fun toString() = StringBuilder("GroupedLinkedMap( ").also { builder ->
        header.next.let {
            var current = it
            var hasData = false

            while (current != header) {
                builder.apply {
                    hasData = true

                    append('{')
                    append(current.key)
                    append(':')
                    append(current.values?.size ?: 0)
                    append("}, ")
                }
                current = current.next
            }

            if (hasData) {
                // Drop the trailing ", "
                builder.delete(builder.length - 2, builder.length)
            }
        }
    }.append(" )").toString()

    class Node<K, V>(
            val key: K? = null) {

        var values: MutableList<V>? = null
        // A new node points to itself both ways, so a lone header is an empty list.
        var prev: Node<K, V> = this
        var next: Node<K, V> = this
    }
}
