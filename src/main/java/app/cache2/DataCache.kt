/*
 * Holds one cached data string with its language, version fields and dirty flag.
 */
package app.cache2

data class DataCache(
    val id: String,
    val lang: String,
    val version: String,
    val appVersion: Int,
    val data: String,
    val isDirty: Boolean,
)
