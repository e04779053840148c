package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import json.JsonName
import app.model.AnimationArticle

/**
 * A null or absent list fails decoding rather than giving an empty list.
 */
@JsonClass(generateAdapter = true)
data class GetAnimationArticleListResponse(
    @field:JsonName("response")
    val articles: List<AnimationArticle>
)
