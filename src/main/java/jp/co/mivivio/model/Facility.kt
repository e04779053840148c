/*
 * Holds one facility record read from JSON through Moshi, with each property bound by the aliased
 * Json annotation to a snake_case key. Every field is a required non-null String except the coupon
 * and amenity lists, which may be null.
 */
package jp.co.mivivio.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Coordinates are kept as the Strings found under position1 and position2, so callers must parse
 * them; data-class equality compares every property, including both lists.
 */
@JsonClass(generateAdapter = true)
data class Facility (
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "position1")
    val latitude: String,
    @JsonName(name = "position2")
    val longitude: String,
    @JsonName(name = "address")
    val address: String,
    @JsonName(name = "image_url")
    val imageUrl: String,
    @JsonName(name = "search_key")
    val searchKey: String,
    @JsonName(name = "tel")
    val telephoneNumber: String,
    @JsonName(name = "tel_comment")
    val telephoneNumberComment: String,
    @JsonName(name = "web_url")
    val webSiteUrl: String,
    @JsonName(name = "web_url_comment")
    val webSiteUrlComment: String,
    @JsonName(name = "category")
    val categoryId: String,
    @JsonName(name = "hotelcode")
    val hotelCode: String,
    @JsonName(name = "coupon")
    val coupons: List<Coupon>?,
    @JsonName(name = "amenity")
    val amenities: List<Amenity>?,
    @JsonName(name = "service_url")
    val serviceUrl: String,
    @JsonName(name = "sequence")
    val sequence: String,
    @JsonName(name = "bestrate_url")
    val bestRateUrl: String,
    @JsonName(name = "comment")
    val comment: String
)
