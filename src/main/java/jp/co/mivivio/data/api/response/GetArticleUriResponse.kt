/*
 * Models the article URI reply as an integer result code and a list of Data entries, each holding
 * one file URI string.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class GetArticleUriResponse(
    @JsonName("result")
    val resultCode: Int,
    @JsonName("data")
    val dataList: List<Data>,
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @JsonName("articleFile")
        val fileUri: String,
    )
}
