package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

/**
 * ゴルフ場v2
 */
@JsonClass(generateAdapter = true)
data class GolfCourseV2(
    // コースコード
    @field:JsonName("golf_v2_code")
    val id:String,
    // コース名
    @field:JsonName("golf_v2_name")
    val name: String
)
