/*
 * Holds the list of Article items, which Gson reads from the "response" key.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import jp.co.mivivio.model.Article
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class GetArticleListResponse(@field:JsonName( "response" ) val articles: List<Article>)
