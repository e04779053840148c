/*
 * Converts between a JSON object with string keys "id" and "name" and a GolfCourseV2, passing
 * those two values to its id and name constructor parameters. fromJson streams the object key by
 * key into nullable locals and builds the result only after the closing brace is read, so keys may
 * arrive in any order. A JSON null or a missing key throws an exception that names the key. toJson
 * always writes both keys, id first.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class GolfCourseV2JsonAdapter(moshi: Moshi) : JsonAdapter<GolfCourseV2>() {
  /**
   * selectName returns the position of the matched name in this list, so the when branches 0 and 1
   * must keep this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  override fun fromJson(reader: JsonReader): GolfCourseV2 {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is not listed; its name and whole value, even a nested
      // object, are skipped. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("id", "id", reader)

        1 -> name = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("name", "name", reader)
      }
    }
    reader.endObject()
    return GolfCourseV2(
        id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
        name = name ?: throw JsonErrors.missingProperty("name", "name", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: GolfCourseV2?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact output length: 21 for "GeneratedJsonAdapter(", 12 for
   * "GolfCourseV2" and 1 for ')'.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("GolfCourseV2").append(')') }
}
