/*
 * Pairs an id, named "target" for Gson, with a version string. The nested DataType enum gives five
 * data kinds a lowercase key each.
 */
package jp.co.mivivio.model

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class DataCacheVersion(
    @field:JsonName("target") val id: String,
    @field:JsonName("version") val version: String
) {
    enum class DataType(val key: String) {
        Article("article"),
        AnimationArticle("animation_article"),
        Reservation("reservation"),
        Facility("facility"),
        Banner("banner")
    }
}
