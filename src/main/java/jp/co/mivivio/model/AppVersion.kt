/*
 * Version info with an update status code and a message; all three fields are required and
 * non-nullable.
 */
package jp.co.mivivio.model

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
class AppVersion(
    @field:JsonName("version")
    val version: String,
    @field:JsonName("update_status")
    val updateType: Int,
    @field:JsonName("message")
    val message: String
)
