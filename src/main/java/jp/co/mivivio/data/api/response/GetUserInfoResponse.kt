/*
 * Describes the shape of a user-info reply: a wrapper holding a single object under the "RESPONSE"
 * key, whose fields are all strings and mostly nullable. Each property is bound to a JSON key
 * through Gson's SerializedName, imported here as JsonName.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class GetUserInfoResponse(
    @field:JsonName("RESPONSE")
    val response: Response
) {
    /**
     * Points, status codes and flags all stay strings, so callers must parse any numbers
     * themselves. Only five properties have defaults: lastName and firstName default to "", and
     * flagCredit, emilastname and emifirstname default to "0". The class extends BaseResponse, so
     * it also carries whatever that base type declares.
     */
    data class Response(
        @field:JsonName("ID_MBR")
        val id: String?,
        @field:JsonName("NM_S")
        val lastName: String? = "",
        @field:JsonName("NM_M")
        val firstName: String? = "",
        @field:JsonName("CH_SEX")
        val chSex: String?,
        @field:JsonName("TOTAL_POINT")
        val totalPoint: String?,
        @field:JsonName("GENERAL_POINT")
        val generalPoint: String?,
        @field:JsonName("SPGR_POINT")
        val spgrPoint: String?,
        @field:JsonName("VALID_POINT_THIS")
        val validPointOfThisYear: String?,
        @field:JsonName("VALID_POINT_1LATER")
        val validPointOfTheNextYear: String?,
        @field:JsonName("SPGR_POINT_THIS")
        val validSpgrPointOfThisYear: String?,
        @field:JsonName("SPGR_POINT_1LATER")
        val validSpgrPointOfTheNextYear: String?,
        @field:JsonName("VALID_POINT_3LATER")
        val validPointOf3YearLater: String?,
        @field:JsonName("VALID_POINT_4LATER")
        val validPointOf4YearLater: String?,
        @field:JsonName("VALID_POINT_5LATER")
        val validPointOf5YearLater: String?,
        @field:JsonName("PRNC_ST_1")
        val princeStatusCode: String?,
        @field:JsonName("PRNC_MEDAL_1")
        val priceMedalOf1Year: String?,
        @field:JsonName("PRNC_ST_2")
        val princeStatusCodeOf1YLater: String?,
        @field:JsonName("PRNC_MEDAL_2")
        val priceMedalOf2Year: String?,
        @field:JsonName("PRNC_ST_3")
        val princeStatusCodeOf2YLater: String?,
        @field:JsonName("PRNC_MEDAL_3")
        val priceMedalOf3Year: String?,
        @field:JsonName("SECRET_FLG")
        val secretFlag: String?,
        @field:JsonName("KIKU_EXT_FLG")
        val kikuFlg: String?,
        @field:JsonName("CODE")
        val codeBarcode: String?,
        @field:JsonName("FL_CRD")
        val flagCredit: String = "0",
        @field:JsonName("NM_S_EMI")
        val emilastname: String = "0",
        @field:JsonName("NM_M_EMI")
        val emifirstname: String = "0",
        @field:JsonName("TY_MBR_STS")
        val membershipStatus: String?,
        @field:JsonName("KESSAI_KOZA_CNT_LIMIT_CHK")
        val isMaximumNumberOfLinkedAccount: String?,
        @field:JsonName("KESSAI_KOZA_STS")
        val accountLinkedStatus: String?,
        @field:JsonName("UID")
        val uid: String?,
        @field:JsonName("LAVIEW_CARD_KBN")
        val laviewFlag: String?,
    ) : BaseResponse()
}
