package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import serialization.JsonName

/**
 * Middle wrapper of the article list response, holding the list object.
 */
@JsonClass(generateAdapter = true)
data class GetArticleListArticleFieldResponse(@field:JsonName( "articleFile" )val response: GetArticleListResponse)
