/*
 * Models a credit-access reply whose inner object carries one required access token; only the
 * inner class asks Moshi to generate an adapter.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

data class RequestAccessCreditResponse(
    @field:SerializedName("response")
    val response: RequestAccessCreditContentResponse
) {
    @JsonClass(generateAdapter = true)
    data class RequestAccessCreditContentResponse(
        @field:SerializedName("C_ACCESS_TOKEN")
        val cAccessToken: String,
    ) : BaseResponse()
}
