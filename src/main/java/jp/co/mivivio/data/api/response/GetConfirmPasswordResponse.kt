/*
 * Wraps a reply whose single response member carries a nullable token string. Only that inner type
 * extends BaseResponse, and both types are marked for Moshi adapters.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as JsonName

/**
 * パスワードの整合性チェック
 */
@JsonClass(generateAdapter = true)
data class GetConfirmPasswordResponse(
    @JsonName("RESPONSE")
    val response: ConfirmSecondPasswordAuthenticationContentResponse
) {
    @JsonClass(generateAdapter = true)
    data class ConfirmSecondPasswordAuthenticationContentResponse(
        @JsonName("APP_TOKEN")
        val token: String?
    ): BaseResponse()
}
