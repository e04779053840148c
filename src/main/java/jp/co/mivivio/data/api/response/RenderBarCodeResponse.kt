package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as a_2

/**
 * The payload is required; parsing fails if it is null or missing.
 */
@JsonClass(generateAdapter = true)
data class RenderBarCodeResponse(
    @field:a_2("RESPONSE")
    val response: RenderBarCodeContentResponse,
) {
    /**
     * Both tokens are nullable, so either may be absent or null without failing the parse.
     */
    @JsonClass(generateAdapter = true)
    data class RenderBarCodeContentResponse(
        @field:a_2("TRANSACTION_TOKEN")
        val transactionToken: String?,
        @field:a_2("APP_TOKEN")
        val appToken: String?
    ) : BaseResponse()
}
