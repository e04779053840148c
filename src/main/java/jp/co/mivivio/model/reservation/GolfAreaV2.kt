package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

/**
 * ゴルフエリア
 */
@JsonClass(generateAdapter = true)
data class GolfAreaV2(
    // エリアコード
    @field:JsonName("golf_area_v2_code")
    val id: String,
    // エリア名
    @field:JsonName("golf_area_v2_name")
    val name: String,
    // ゴルフエリア→ゴルフ場
    @field:JsonName("golf_area_v2_code_golf")
    val golfCourses: List<String>
)
