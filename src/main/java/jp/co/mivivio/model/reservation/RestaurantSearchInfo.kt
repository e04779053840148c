/*
 * Holds the area, hotel and store lists; Gson keys come from SerializedName, while @JsonClass asks
 * Moshi to generate an adapter.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class RestaurantSearchInfo(
    @JsonName("restaurant_area")
    val areas: List<RestaurantArea>,
    @JsonName("restaurant_hotel")
    val hotels: List<RestaurantHotel>,
    @JsonName("restaurant_store")
    val stores: List<RestaurantStore>,
)
