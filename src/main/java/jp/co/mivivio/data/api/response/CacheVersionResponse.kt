package jp.co.mivivio.data.api.response

import serialization.JsonName

/**
 * The version payload sits two levels deep: data, then articleFile.
 */
data class CacheVersionResponse(
    @JsonName("data") val articleFile: ArticleFile
) {
    data class ArticleFile(
        @JsonName("articleFile") val response: GetDataCacheVersionsResponse
    )
}
