/*
 * Declares a load call that returns any value or null, and an isLoaded flag.
 */
package uri

internal interface Loader<T, V> {

    fun load(): Any?

    val isLoaded: Boolean
}
