/*
 * Converts a Hotel to and from a JSON object keyed "id", "hotelPh" and "name", mapping those keys
 * to hotelCode, hotelPh and hotelName. fromJson buffers each string in a nullable local, ignores
 * unlisted keys, and builds the Hotel only once the object is closed. A JSON null or an absent key
 * throws an exception that names the key.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class HotelJsonAdapter(moshi: Moshi) : JsonAdapter<Hotel>() {
  /**
   * The position in this list is the number selectName returns, matching branches 0 to 2 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "hotelPh", "name")

  /**
   * One string adapter serves all three fields, since each is a plain string.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): Hotel {
    var id: String? = null
    var hotelPh: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For -1 the unknown key's name and value are skipped together, and a key that appears twice
      // keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("id", "id", reader)

        1 -> hotelPh = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("hotelPh", "hotelPh", reader)

        2 -> name = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("name", "name", reader)
      }
    }
    reader.endObject()
    // Missing keys are checked in the order id, hotelPh, name, so if both id and name are absent
    // the error names id.
    return Hotel(
        hotelCode = id ?: throw JsonErrors.missingProperty("id", "id", reader),
        hotelPh = hotelPh ?: throw JsonErrors.missingProperty("hotelPh", "hotelPh", reader),
        hotelName = name ?: throw JsonErrors.missingProperty("name", "name", reader)
    )
  }

  /**
   * A null Hotel throws, because writing null needs the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value: Hotel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.hotelCode)
    writer.name("hotelPh")
    stringAdapter.toJson(writer, value.hotelPh)
    writer.name("name")
    stringAdapter.toJson(writer, value.hotelName)
    writer.endObject()
  }

  /**
   * The capacity 27 is 21 for "GeneratedJsonAdapter(", plus 5 for "Hotel" and 1 for ')'.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Hotel").append(')') }
}
