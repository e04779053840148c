/*
 * Implements ResourceReader over an Android Resources instance, reading typed arrays entry by
 * entry and passing string lookups straight through.
 */
package app.util2

import android.content.res.Resources

class ResourceReaderImpl(private val resources: Resources) : ResourceReader {

    override fun getResourceIds(resId: Int): Array<Int?> {
        val array = resources.obtainTypedArray(resId)
        try {
            val result = ArrayList<Int?>()
            val count = array.length()
            for (index in 0 until count) {
                // Entries that are not resource references become 0.
                result.add(array.getResourceId(index, 0))
            }
            return result.toTypedArray()
        } finally {
            // The finally block recycles the array even when reading throws.
            array.recycle()
        }
    }

    override fun getString(resId: Int): String {
        return resources.getString(resId)
    }
}
