/*
 * Reads and writes a HotelArea as a JSON object with keys "id", "hotelCodes", "name" and
 * "hotelAreaPhFlag". fromJson collects each value into a nullable local while streaming, skips
 * unknown keys, and calls the constructor only after the object ends. A JSON null or an absent key
 * for any of the four fields throws an exception naming it. toJson writes all four keys in the
 * same order as the options list.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrors

class HotelAreaJsonAdapter(moshi: Moshi) : JsonAdapter<HotelArea>() {
  /**
   * Each name's index is the branch number in fromJson's when, so reordering this list means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "hotelCodes", "name", "hotelAreaPhFlag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Types.newParameterizedType gives the runtime type List<String>, so Moshi supplies a list
   * adapter for a JSON array of strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "hotelCodes")

  override fun fromJson(reader: JsonReader): HotelArea {
    var id: String? = null
    var hotelCodes: List<String>? = null
    var name: String? = null
    var hotelAreaPhFlag: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 marks a key outside the options list, and both its name and value are
      // skipped. A key seen twice keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("id", "id", reader)

        // A JSON null here throws, while an empty array [] is accepted as an empty list.
        1 -> hotelCodes = listOfStringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("hotelCodes", "hotelCodes", reader)

        2 -> name = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("name", "name", reader)

        3 -> hotelAreaPhFlag = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("hotelAreaPhFlag", "hotelAreaPhFlag", reader)
      }
    }
    reader.endObject()
    // Each missing key is checked in the order id, hotelCodes, name, hotelAreaPhFlag, so when
    // several are absent the first in that order is the one reported.
    return HotelArea(
        hotelAreaCode = id ?: throw JsonErrors.missingProperty("id", "id", reader),
        hotelAreaCodeHotel = hotelCodes ?: throw JsonErrors.missingProperty("hotelCodes", "hotelCodes", reader),
        hotelAreaName = name ?: throw JsonErrors.missingProperty("name", "name", reader),
        hotelAreaPh = hotelAreaPhFlag ?: throw JsonErrors.missingProperty("hotelAreaPhFlag", "hotelAreaPhFlag", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null; wrapping this adapter with nullSafe handles
   * nulls before this point is reached.
   */
  override fun toJson(writer: JsonWriter, value: HotelArea?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.hotelAreaCode)
    writer.name("hotelCodes")
    listOfStringAdapter.toJson(writer, value.hotelAreaCodeHotel)
    writer.name("name")
    stringAdapter.toJson(writer, value.hotelAreaName)
    writer.name("hotelAreaPhFlag")
    stringAdapter.toJson(writer, value.hotelAreaPh)
    writer.endObject()
  }

  /**
   * The capacity 31 equals 21 for "GeneratedJsonAdapter(", 9 for "HotelArea" and 1 for ')'.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("HotelArea").append(')') }
}
