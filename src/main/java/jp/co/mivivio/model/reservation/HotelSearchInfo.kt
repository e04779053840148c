/*
 * Gathers the data a hotel search works from: a button label and URL, string lists for rooms and
 * people counts, and the lists of areas and hotels. As a data class it compares all six
 * properties.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class HotelSearchInfo(
  @JsonName("hotel_button") val hotelButton: String,
  @JsonName("hotel_button_url") val hotelButtonUrl: String,
  @JsonName("hotel_rooms") val rooms: List<String>,
  @JsonName("hotel_ninzu") val roomUserCount: List<String>,
  @JsonName("hotel_area") val areas: List<HotelArea>,
  @JsonName("hotel") val hotels: List<Hotel>
)
