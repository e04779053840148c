/*
 * Reply model for deleting a credit card: one non-null content object with a nullable app token.
 * JsonName is Gson's SerializedName, which Moshi's generated adapters ignore.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
/**
 * APIレスポンスモデル
 *
 * @property response "RESPONSE"（"APP_TOKEN":"{文字列}"）
 */
data class DeleteCreditCardResponse(
    @field:JsonName("RESPONSE")
    val response: DeleteCreditCardContentResponse
) {
    @JsonClass(generateAdapter = true)
    data class DeleteCreditCardContentResponse(
        @field:JsonName("APP_TOKEN")
        val appToken: String?
    ) : BaseResponse()
}
