/*
 * Models the outermost article-list reply: the object under "data" that holds the article-list
 * wrapper.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class GetArticleListDataResponse(@field:JsonName( "data" ) val data: GetArticleListArticleFieldResponse)
