/*
 * Carries the same six fields as DataCache, as its own value-equal type.
 */
package app.cache2

data class DataCacheEntity(
    val id: String,
    val lang: String,
    val version: String,
    val appVersion: Int,
    val data: String,
    val isDirty: Boolean,
)
