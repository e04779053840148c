/*
 * Describes an area by its code, name, ph string and the list of hotel codes that belong to it.
 * Two areas are equal only when all four fields match, including the list's contents and order.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
class HotelArea(
  @JsonName("hotel_area_code") val hotelAreaCode: String,

  @JsonName("hotel_area_name") val hotelAreaName: String,

  @JsonName("hotel_area_ph") val hotelAreaPh: String,

  @JsonName("hotel_area_code_hotel") val hotelAreaCodeHotel: List<String>
) {
  // equals, hashCode and toString use the order code, hotel codes, name, ph
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is HotelArea) {
      return false
    }
    if (hotelAreaCode != other.hotelAreaCode) {
      return false
    }
    // List equality goes element by element, so ["A","B"] and ["B","A"] make two areas unequal.
    if (hotelAreaCodeHotel != other.hotelAreaCodeHotel) {
      return false
    }
    if (hotelAreaName != other.hotelAreaName) {
      return false
    }
    if (hotelAreaPh != other.hotelAreaPh) {
      return false
    }
    return true
  }

  /**
   * Folds the fields with multiplier 31 in the same order as equals. The list's own hash also
   * depends on element order, which keeps it in line with the check above.
   */
  override fun hashCode(): Int {
    var result = hotelAreaCode.hashCode()
    result = result * 31 + hotelAreaCodeHotel.hashCode()
    result = result * 31 + hotelAreaName.hashCode()
    return result * 31 + hotelAreaPh.hashCode()
  }

  /**
   * hotelAreaPh appears under the label hotelAreaPhFlag, the same key HotelAreaJsonAdapter uses
   * for it.
   */
  override fun toString(): String =
      "HotelArea(id=" + hotelAreaCode + ", hotelCodes=" + hotelAreaCodeHotel + ", name=" + hotelAreaName +
          ", hotelAreaPhFlag=" + hotelAreaPh + ")"
}
