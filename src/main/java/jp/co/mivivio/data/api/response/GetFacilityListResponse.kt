/*
 * Wraps a facility list in two levels of nesting, data → articleFile → response, ending in a list
 * of Spot. Only the outer class is marked for Moshi code generation.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import jp.co.mivivio.model.Spot
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
public data class GetFacilityListResponse(
  @field:JsonName("data")
  val articleFile: ArticleFile,
) {
  public data class ArticleFile(
    @field:JsonName("articleFile")
    val response: FacilityResponse,
  ) {
    public data class FacilityResponse(
      @field:JsonName("response")
      val facilities: List<Spot>,
    )
  }
}
