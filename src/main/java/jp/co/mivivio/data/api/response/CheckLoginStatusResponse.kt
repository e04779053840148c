package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import serialization.JsonName

/**
 * The shared status fields arrive under one required response object.
 */
@JsonClass(generateAdapter = true)
data class CheckLoginStatusResponse(
    @JsonName("RESPONSE")
    val response: BaseResponse
)
