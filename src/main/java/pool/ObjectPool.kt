/*
 * A fixed-capacity stack pool for androidx Pool. Release pushes onto the top of the array and
 * acquire pops the most recently released instance. With poolKind 0, release skips the duplicate
 * check; any other kind scans the pooled slots first.
 */
package pool

import androidx.core.util.Pools.Pool

internal class ObjectPool<T : Any>(
    maxPoolSize: Int,
    val poolKind: Int
) : Pool<T> {

    /**
     * Slots 0 until size hold pooled instances, and every slot from size upward is null.
     */
    val items: Array<Any?>
    var size: Int = 0

    init {
        items = when (poolKind) {
            0 -> {
                // A zero or negative size throws IllegalArgumentException, so the array always has
                // at least one slot.
                require(maxPoolSize > 0) { "The max pool size must be > 0" }
                arrayOfNulls(maxPoolSize)
            }
            else -> {
                require(maxPoolSize > 0) { "The max pool size must be > 0" }
                arrayOfNulls(maxPoolSize)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? = when (poolKind) {
        0 -> {
            if (size > 0) {
                val lastPooledIndex = size - 1
                val instance = items[lastPooledIndex] as T
                // The popped slot is nulled so the pool keeps no reference to an instance it has
                // handed out.
                items[lastPooledIndex] = null
                size--
                instance
            } else {
                null
            }
        }
        else -> {
            if (size > 0) {
                val lastPooledIndex = size - 1
                val instance = items[lastPooledIndex] as T
                items[lastPooledIndex] = null
                size--
                instance
            } else {
                null
            }
        }
    }

    override fun release(instance: T): Boolean = when (poolKind) {
        0 -> {
            // A full pool rejects the instance and returns false. For example, with maxPoolSize 2
            // and two pooled, a third release returns false.
            if (size < items.size) {
                items[size] = instance
                size++
                true
            } else {
                false
            }
        }
        else -> {
            // The check compares identity (===) across all pooled slots and throws
            // IllegalStateException on a repeat release.
            if (isInPool(instance)) {
                error("Already in the pool!")
            }
            if (size < items.size) {
                items[size] = instance
                size++
                true
            } else {
                false
            }
        }
    }

    private fun isInPool(instance: T): Boolean {
        return (0 until size).any { i -> items[i] === instance }
    }
}
