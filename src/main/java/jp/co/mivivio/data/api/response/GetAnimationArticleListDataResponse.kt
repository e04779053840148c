/*
 * Outermost article-list reply wrapper: one non-null article-field object, which Moshi reads under
 * the key "data".
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class GetAnimationArticleListDataResponse(
    @field:JsonName("data")
    val data: GetAnimationArticleListArticleFieldResponse
)
