/*
 * Holds five DataCacheVersion entries, one per cached data category. The @field names are Gson
 * annotations; the generated Moshi adapter reads and writes the Kotlin property names instead.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import jp.co.mivivio.model.DataCacheVersion
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
public data class GetDataCacheVersionsResponse(
  @field:JsonName("kiji")
  public val article: DataCacheVersion,
  @field:JsonName("yoyaku")
  public val reservation: DataCacheVersion,
  @field:JsonName("sisetsu")
  public val facility: DataCacheVersion,
  @field:JsonName("banner")
  public val banner: DataCacheVersion,
  @field:JsonName("anime")
  public val anime: DataCacheVersion,
)
