package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

/**
 * ゴルフコース検索情報
 */
@JsonClass(generateAdapter = true)
data class GolfCourseSearchInfo(
    // ゴルフ場で検索しますボタン
    @field:JsonName("golf_button")
    val golfButton: String,
    // ゴルフ場で検索しますボタン遷移先URL
    @field:JsonName("golf_button_url")
    val golfButtonUrl: String,
    // ゴルフエリア
    @field:JsonName("golf_area")
    val areas: List<GolfArea>,
    // ゴルフエリア V2
    @field:JsonName("golf_area_v2")
    val areasV2: List<GolfAreaV2>,
    // ゴルフ場
    @field:JsonName("golf_name")
    val courses: List<GolfCourse>,
    // ゴルフ場V2
    @field:JsonName("golf_v2")
    val coursesV2: List<GolfCourseV2>
)
