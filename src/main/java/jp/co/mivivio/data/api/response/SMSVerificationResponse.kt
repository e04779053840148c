package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as a_2

/**
 * Neither class here extends BaseResponse, so neither fits ResponseProvider.
 */
@JsonClass(generateAdapter = true)
data class SMSVerificationResponse(
    @field:a_2("ret_code")
    val code: String
) {
    @JsonClass(generateAdapter = true)
    data class SMSVerificationContentResponse(
        @field:a_2("ret_code")
        val code: String
    )
}
