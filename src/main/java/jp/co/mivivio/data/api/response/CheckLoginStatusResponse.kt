/*
 * Wraps the required status block returned under the RESPONSE name.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class CheckLoginStatusResponse(
    @JsonName("RESPONSE")
    val response: BaseResponse
)
