/*
 * Models an OTP verification reply: a wrapper whose response field holds one optional token, which
 * Gson reads from the upper-case APP_TOKEN key.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class VerificationOTPResponse(
    @field:SerializedName("RESPONSE")
    val response: VerificationOTPContentResponse,
) {
    @JsonClass(generateAdapter = true)
    data class VerificationOTPContentResponse(
        @field:SerializedName("APP_TOKEN")
        val token: String?
    ) : BaseResponse()
}
