/*
 * Reads string resources and arrays of resource ids by resource id, so callers need no Resources
 * of their own.
 */
package app.util2

interface ResourceReader {
    fun getResourceIds(id: Int): Array<Int?>?

    fun getString(id: Int): String
}
