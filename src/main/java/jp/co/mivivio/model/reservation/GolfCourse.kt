package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

/**
 * ゴルフ場
 */
@JsonClass(generateAdapter = true)
data class GolfCourse(
    // コースコード
    @field:JsonName("golf_code")
    val id:String,
    // コース名
    @field:JsonName("golf_name")
    val name: String
)
