package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

/**
 * バナー
 */
@JsonClass(generateAdapter = true)
data class Banner(
    // イメージURL
    @field:JsonName("banner_image_url")
    val imageUrl: String,
    // 遷移先
    @field:JsonName("banner_url")
    val transitionUrl: String
)
