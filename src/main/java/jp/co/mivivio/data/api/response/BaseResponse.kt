/*
 * Holds the status fields shared by API responses. When a value is absent, the error strings
 * default to empty and the return code defaults to "000".
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
open class BaseResponse(
    @JsonName("ERR_DETAIL_CODE")
    open val errorCode: String = "",
    @JsonName("ERR_ITEM")
    open val errorItem: String = "",
    @JsonName("RET_CODE")
    open var code: String = "000"
)
