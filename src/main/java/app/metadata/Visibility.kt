/*
 * Named visibility level with a public flag. Its distance to another level is the difference of
 * the two priorities in VisibilityOrder. toString always shows the internal name, which subclasses
 * may override along with normalize.
 */
package app.metadata

abstract class Visibility (val name: String, val isPublic: Boolean) {
    open fun getVisibilityDistance(visibility: Visibility): Int? {
        var temp = this
        // Only the same instance gives 0. Priorities 3 and 1 give 2; a missing priority or two
        // equal priorities give null.
        if (temp === visibility) {
            return 0
        } else {
            val priorities = VisibilityOrder.priorities

            val p1: Int? = priorities.get(temp)
            val p2: Int? = priorities.get(visibility)
            return if (p1 != null && p2 != null && p1 != p2) p1 - p2 else null
        }
    }

    open fun getInternalName(): String {
        return name
    }

    open fun normalize(): Visibility {
        return this
    }

    final override fun toString(): String {
        return this.getInternalName()
    }
}
