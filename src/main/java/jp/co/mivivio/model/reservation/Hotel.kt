/*
 * Holds one hotel's code, phone and name as non-null strings, with equality and hashing over all
 * three fields and JSON code generation requested through JsonClass.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
class Hotel(
  @JsonName("hotel_code") val hotelCode: String,
  @JsonName("hotel_ph") val hotelPh: String,
  @JsonName("hotel_name") val hotelName: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Hotel) {
      return false
    }
    if (hotelCode != other.hotelCode) {
      return false
    }
    if (hotelPh != other.hotelPh) {
      return false
    }
    if (hotelName != other.hotelName) {
      return false
    }
    return true
  }

  /**
   * Folds the same three fields that equals compares, multiplying by 31 at each step, so equal
   * hotels hash alike; Int overflow simply wraps.
   */
  override fun hashCode(): Int {
    var result = hotelCode.hashCode()
    result = result * 31 + hotelPh.hashCode()
    return result * 31 + hotelName.hashCode()
  }

  /**
   * The labels id and name are the keys HotelJsonAdapter reads and writes for hotelCode and
   * hotelName.
   */
  override fun toString(): String = "Hotel(id=$hotelCode, hotelPh=$hotelPh, name=$hotelName)"
}
