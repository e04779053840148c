/*
 * Wraps cache version data, nested as data then articleFile under the Gson names, around
 * GetDataCacheVersionsResponse.
 */
package jp.co.mivivio.data.api.response

import com.google.gson.annotations.SerializedName as JsonName

data class CacheVersionResponse(
    @JsonName("data") val articleFile: ArticleFile
) {
    data class ArticleFile(
        @JsonName("articleFile") val response: GetDataCacheVersionsResponse
    )
}
