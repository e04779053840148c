/*
 * Holds the credit card list response, whose body sits under one RESPONSE field holding four
 * nullable values. kozaList is typed Any?, so no fixed structure is imposed on it.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
public data class GetListCreditCardResponse(
  @field:JsonName("RESPONSE")
  val response: GetListCreditCardContentResponse,
) {
  @JsonClass(generateAdapter = true)
  public data class GetListCreditCardContentResponse(
    @field:JsonName("APP_TOKEN")
    val appToken: String?,
    @field:JsonName("DT_NUM")
    val dtNum: String?,
    @field:JsonName("KOZA_LIST")
    val kozaList: Any?,
    @field:JsonName("KESSAI_KOZA_CNT_LIMIT_CHK")
    val kessaiKozaCntLimitCHK: String?,
  ) : BaseResponse()
}
