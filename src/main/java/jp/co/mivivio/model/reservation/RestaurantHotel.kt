/*
 * Holds a restaurant hotel's code and name, with equality and hashing over both strings.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
class RestaurantHotel(
  @JsonName("restaurant_hotel_code") val restaurantHotelCode: String,

  @JsonName("restaurant_hotel_name") val restaurantHotelName: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is RestaurantHotel) {
      return false
    }
    if (restaurantHotelCode != other.restaurantHotelCode) {
      return false
    }
    if (restaurantHotelName != other.restaurantHotelName) {
      return false
    }
    return true
  }

  /**
   * Multiplies the code's hash by 31 and adds the name's hash, the same two fields equals
   * compares, so equal objects hash alike.
   */
  override fun hashCode(): Int {
    val result = restaurantHotelCode.hashCode()
    return result * 31 + restaurantHotelName.hashCode()
  }

  /**
   * Labels the code id and the name name, as the other reservation models' toString methods do.
   */
  override fun toString(): String = "RestaurantHotel(id=$restaurantHotelCode, name=$restaurantHotelName)"
}
