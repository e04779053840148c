/*
 * Holds the body of a bar-code rendering reply: a wrapper whose single response field carries two
 * optional tokens, with Gson reading upper-case keys.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class RenderBarCodeResponse(
    @field:SerializedName("RESPONSE")
    val response: RenderBarCodeContentResponse,
) {
    @JsonClass(generateAdapter = true)
    data class RenderBarCodeContentResponse(
        @field:SerializedName("TRANSACTION_TOKEN")
        val transactionToken: String?,
        @field:SerializedName("APP_TOKEN")
        val appToken: String?
    ) : BaseResponse()
}
