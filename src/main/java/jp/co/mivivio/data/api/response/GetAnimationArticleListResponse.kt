/*
 * Holds a non-null list of AnimationArticle, which its Moshi adapter reads from the key
 * "articles".
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as JsonName
import app.model.AnimationArticle

@JsonClass(generateAdapter = true)
data class GetAnimationArticleListResponse(
    @field:JsonName("response")
    val articles: List<AnimationArticle>
)
