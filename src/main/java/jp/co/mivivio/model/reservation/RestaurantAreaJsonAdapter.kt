/*
 * Converts a RestaurantArea to and from a JSON object keyed "id", "hotelCodes" and "name".
 * fromJson streams the values into nullable locals and skips unknown keys. After the object
 * closes, it checks each value for presence and only then calls the constructor. A JSON null or an
 * absent key throws an exception naming it. toJson writes the three keys in options order.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrors

class RestaurantAreaJsonAdapter(moshi: Moshi) : JsonAdapter<RestaurantArea>() {
  /**
   * selectName returns the index in this list, which must match branches 0 to 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "hotelCodes", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "hotelCodes")

  override fun fromJson(reader: JsonReader): RestaurantArea {
    var id: String? = null
    var hotelCodes: List<String>? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For -1 the key's name and value are both skipped, and a duplicate key keeps its last
      // value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("id", "id", reader)

        // A JSON null for hotelCodes throws, while an empty array gives an empty list.
        1 -> hotelCodes = listOfStringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("hotelCodes", "hotelCodes", reader)

        2 -> name = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("name", "name", reader)
      }
    }
    reader.endObject()
    // The presence checks run in the order id, hotelCodes, name, which decides the key named in
    // the error when several are missing. The constructor below uses named arguments, so its
    // argument order is free.
    val restaurantAreaCode = id ?: throw JsonErrors.missingProperty("id", "id", reader)
    val restaurantAreaCodeHotel = hotelCodes ?: throw JsonErrors.missingProperty("hotelCodes", "hotelCodes", reader)
    val restaurantAreaName = name ?: throw JsonErrors.missingProperty("name", "name", reader)
    return RestaurantArea(
        restaurantAreaCode = restaurantAreaCode,
        restaurantAreaName = restaurantAreaName,
        restaurantAreaCodeHotel = restaurantAreaCodeHotel
    )
  }

  /**
   * A null value throws; callers needing null output wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: RestaurantArea?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.restaurantAreaCode)
    writer.name("hotelCodes")
    listOfStringAdapter.toJson(writer, value.restaurantAreaCodeHotel)
    writer.name("name")
    stringAdapter.toJson(writer, value.restaurantAreaName)
    writer.endObject()
  }

  /**
   * The capacity 36 is 21 for "GeneratedJsonAdapter(", 14 for "RestaurantArea" and 1 for ')'.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RestaurantArea").append(')') }
}
