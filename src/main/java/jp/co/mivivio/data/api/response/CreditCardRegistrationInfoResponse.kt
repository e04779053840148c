/*
 * Models a credit card registration reply. Its RESPONSE block carries an app token and an access
 * token with its expiry, all three optional.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class CreditCardRegistrationInfoResponse(
    @JsonName("RESPONSE")
    val response: CreditCardRegistrationInfoContentResponse
) : BaseResponse() {

    /**
     * The inherited BaseResponse fields keep their defaults, because no constructor parameter sets
     * them.
     */
    @JsonClass(generateAdapter = true)
    data class CreditCardRegistrationInfoContentResponse(
        @JsonName("APP_TOKEN")
        val token: String?,
        @JsonName("C_ACCESS_TOKEN")
        val cAccessToken: String?,
        @JsonName("C_ACCESS_TOKEN_EXPIRES")
        val cAccessTokenExpires: String?
    ) : BaseResponse()
}
