/*
 * Holds a parsed response whose "data" object carries three required strings under the keys cd, vd
 * and rs, named through Gson field annotations, and extends BaseResponse.
 */
package jp.co.mivivio.data.api.response

import com.google.gson.annotations.SerializedName as JsonName

/**
 * データクラスです。
 * JSON のデータは、このデータクラスに変換されます。
 *
 * @see BaseResponse
 */
data class GetSSOResponse(
    /**
     * response の data.
     */
    @field:JsonName("data")
    val response: SSOResponse
) : BaseResponse() {

    data class SSOResponse(
        @field:JsonName("cd")
        val cd: String,

        @field:JsonName("vd")
        val vd: String,

        @field:JsonName("rs")
        val rs: String
    )
}
