package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as a_2

@JsonClass(generateAdapter = true)
data class VerificationOTPResponse(
    @field:a_2("RESPONSE")
    val response: VerificationOTPContentResponse,
) {
    /**
     * The token is nullable, so a null or missing value still parses.
     */
    @JsonClass(generateAdapter = true)
    data class VerificationOTPContentResponse(
        @field:a_2("APP_TOKEN")
        val token: String?
    ) : BaseResponse()
}
