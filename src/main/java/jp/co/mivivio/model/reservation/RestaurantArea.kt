/*
 * Describes a restaurant area by its code, name and the list of hotel codes inside it, with
 * equality over all three, including the list's order.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
class RestaurantArea(
  @JsonName("restaurant_area_code") val restaurantAreaCode: String,

  @JsonName("restaurant_area_name") val restaurantAreaName: String,

  @JsonName("restaurant_area_code_hotel") val restaurantAreaCodeHotel: List<String>

) {
  // equals, hashCode and toString use the order code, hotel codes, name
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is RestaurantArea) {
      return false
    }
    if (restaurantAreaCode != other.restaurantAreaCode) {
      return false
    }
    // Lists compare element by element, so the same codes in a different order make two areas
    // unequal.
    if (restaurantAreaCodeHotel != other.restaurantAreaCodeHotel) {
      return false
    }
    if (restaurantAreaName != other.restaurantAreaName) {
      return false
    }
    return true
  }

  /**
   * Folds code, hotel codes and name with multiplier 31, the same fields equals uses, so equal
   * areas share a hash; Int overflow wraps.
   */
  override fun hashCode(): Int {
    var result = restaurantAreaCode.hashCode()
    result = result * 31 + restaurantAreaCodeHotel.hashCode()
    return result * 31 + restaurantAreaName.hashCode()
  }

  /**
   * The labels id, hotelCodes and name match the keys RestaurantAreaJsonAdapter reads and writes.
   */
  override fun toString(): String =
      "RestaurantArea(id=$restaurantAreaCode, hotelCodes=$restaurantAreaCodeHotel, name=$restaurantAreaName)"
}
