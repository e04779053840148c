/*
 * Models the banner list reply as three nested levels ending in a List<Banner>, each marked for a
 * Moshi adapter. Only the outer level extends BaseResponse.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import jp.co.mivivio.model.reservation.Banner
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class GetBannerListResponse(
    @JsonName("data")
    val dataResponse: DataBannerListResponse
): BaseResponse() {

    @JsonClass(generateAdapter = true)
    data class DataBannerListResponse (
        @JsonName("articleFile")
        val response: BannerResponse,
    ) {

        @JsonClass(generateAdapter = true)
        data class BannerResponse(
            @JsonName("banner")
            val banners: List<Banner>
        )
    }

}
