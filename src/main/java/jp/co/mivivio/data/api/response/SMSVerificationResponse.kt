/*
 * Models an SMS verification reply as a required string code; the nested content class has the
 * same single field.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class SMSVerificationResponse(
    @field:SerializedName("ret_code")
    val code: String
) {
    @JsonClass(generateAdapter = true)
    data class SMSVerificationContentResponse(
        @field:SerializedName("ret_code")
        val code: String
    )
}
