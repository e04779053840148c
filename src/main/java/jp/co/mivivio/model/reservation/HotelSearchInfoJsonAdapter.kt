/*
 * Maps a HotelSearchInfo to and from a JSON object with six keys, each named after its Kotlin
 * property. fromJson streams the keys into nullable locals and hands the area and hotel arrays to
 * list adapters that Moshi resolves for HotelArea and Hotel, so each element goes through that
 * type's own adapter. The object is built only after the closing brace. A JSON null or a missing
 * key for any of the six fields throws, and an error inside an element stops the whole read.
 * toJson writes the keys in options order.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrors

class HotelSearchInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HotelSearchInfo>() {
  /**
   * The index of each name is its branch number in fromJson, from hotelButton at 0 to hotels at 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hotelButton", "hotelButtonUrl", "rooms", "roomUserCount", "areas", "hotels")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hotelButton")

  /**
   * rooms and roomUserCount share this single adapter, because both are JSON arrays of strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "rooms")

  /**
   * Each array element is read by whatever adapter this Moshi instance provides for HotelArea, so
   * HotelArea's key rules apply inside the list.
   */
  private val listOfHotelAreaAdapter: JsonAdapter<List<HotelArea>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HotelArea::class.java), emptySet(), "areas")

  /**
   * In the same way, hotel elements go through the Moshi adapter for Hotel.
   */
  private val listOfHotelAdapter: JsonAdapter<List<Hotel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Hotel::class.java), emptySet(), "hotels")

  override fun fromJson(reader: JsonReader): HotelSearchInfo {
    var hotelButton: String? = null
    var hotelButtonUrl: String? = null
    var rooms: List<String>? = null
    var roomUserCount: List<String>? = null
    var areas: List<HotelArea>? = null
    var hotels: List<Hotel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A -1 key is skipped along with its value, however deeply nested. Repeated keys overwrite
      // earlier ones.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> hotelButton = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("hotelButton", "hotelButton", reader)

        1 -> hotelButtonUrl = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("hotelButtonUrl", "hotelButtonUrl", reader)

        2 -> rooms = listOfStringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("rooms", "rooms", reader)

        3 -> roomUserCount = listOfStringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("roomUserCount", "roomUserCount", reader)

        // A JSON null for areas throws, but [] gives an empty list.
        4 -> areas = listOfHotelAreaAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("areas", "areas", reader)

        5 -> hotels = listOfHotelAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("hotels", "hotels", reader)
      }
    }
    reader.endObject()
    // Absent keys are checked from hotelButton through hotels in order, so the first one missing
    // in that order is the one reported.
    return HotelSearchInfo(
        hotelButton = hotelButton ?: throw JsonErrors.missingProperty("hotelButton", "hotelButton", reader),
        hotelButtonUrl = hotelButtonUrl ?: throw JsonErrors.missingProperty("hotelButtonUrl", "hotelButtonUrl", reader),
        rooms = rooms ?: throw JsonErrors.missingProperty("rooms", "rooms", reader),
        roomUserCount = roomUserCount ?: throw JsonErrors.missingProperty("roomUserCount", "roomUserCount", reader),
        areas = areas ?: throw JsonErrors.missingProperty("areas", "areas", reader),
        hotels = hotels ?: throw JsonErrors.missingProperty("hotels", "hotels", reader)
    )
  }

  /**
   * A null argument throws unless the adapter is wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: HotelSearchInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hotelButton")
    stringAdapter.toJson(writer, value.hotelButton)
    writer.name("hotelButtonUrl")
    stringAdapter.toJson(writer, value.hotelButtonUrl)
    writer.name("rooms")
    listOfStringAdapter.toJson(writer, value.rooms)
    writer.name("roomUserCount")
    listOfStringAdapter.toJson(writer, value.roomUserCount)
    writer.name("areas")
    listOfHotelAreaAdapter.toJson(writer, value.areas)
    writer.name("hotels")
    listOfHotelAdapter.toJson(writer, value.hotels)
    writer.endObject()
  }

  /**
   * The capacity 37 is 21 for "GeneratedJsonAdapter(", 15 for "HotelSearchInfo" and 1 for ')'.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("HotelSearchInfo").append(')') }
}
