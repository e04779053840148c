/*
 * A coupon's title, URL and comment, all required. JsonName is Gson's SerializedName, which
 * supplies the keys Gson uses.
 */
package jp.co.mivivio.model

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class Coupon(
    @field:JsonName("coupon_title") val title: String,
    @field:JsonName("coupon_url") val url: String,
    @field:JsonName("coupon_comment") val comment: String,
)
