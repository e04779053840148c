package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as a_2

data class RequestAccessCreditResponse(
    @field:a_2("response")
    val response: RequestAccessCreditContentResponse
) {
    /**
     * The token is non-null, so its adapter throws when it is null or absent.
     */
    @JsonClass(generateAdapter = true)
    data class RequestAccessCreditContentResponse(
        @field:a_2("C_ACCESS_TOKEN")
        val cAccessToken: String,
    ) : BaseResponse()
}
