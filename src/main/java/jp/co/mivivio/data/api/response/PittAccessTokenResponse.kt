/*
 * Models a token reply as an outer BaseResponse holding one nested content object, itself a
 * BaseResponse, with an optional app token, a required cAccessToken and an optional expiry string.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class PittAccessTokenResponse(@JsonName("RESPONSE") val response: PittAccessTokenContentResponse) : BaseResponse() {
    @JsonClass(generateAdapter = true)
    data class PittAccessTokenContentResponse(
        @JsonName("APP_TOKEN") val token: String?,
        @JsonName("C_ACCESS_TOKEN") val cAccessToken: String,
        // cAccessToken有効期限
        @JsonName("C_ACCESS_TOKEN_EXPIRES") val cAccessTokenExpires: String?
    ) : BaseResponse()
}
