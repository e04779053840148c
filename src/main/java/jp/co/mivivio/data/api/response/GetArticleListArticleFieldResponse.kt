/*
 * Wraps the article list; Gson names it "articleFile", the Moshi adapter "response".
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class GetArticleListArticleFieldResponse(@field:JsonName( "articleFile" )val response: GetArticleListResponse)
