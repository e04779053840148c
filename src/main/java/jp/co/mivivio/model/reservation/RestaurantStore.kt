/*
 * Holds one store's code, its hotel's code and its name; SerializedName sets Gson keys, and
 * @JsonClass requests a Moshi adapter.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class RestaurantStore(
    @JsonName("restaurant_store_code")
    val id: String,
    @JsonName("restaurant_store_hotel_code")
    val hotelId: String,
    @JsonName("restaurant_store_name")
    val name: String,
)
