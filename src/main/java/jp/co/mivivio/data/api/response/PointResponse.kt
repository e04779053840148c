/*
 * Wraps a single BaseResponse under the RESPONSE key and is paired with PointResponseJsonAdapter
 * for Moshi.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class PointResponse(@JsonName("RESPONSE") val response: BaseResponse)
