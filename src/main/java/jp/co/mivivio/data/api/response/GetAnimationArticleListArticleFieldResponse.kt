/*
 * Wraps one non-null GetAnimationArticleListResponse; its Moshi adapter reads it under "response",
 * not "articleFile".
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class GetAnimationArticleListArticleFieldResponse(
    @field:JsonName("articleFile")
    val response: GetAnimationArticleListResponse
)
