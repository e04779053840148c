/*
 * Moshi adapter mapping AppVersion to and from a JSON object keyed version, updateType and
 * message. Every property is required: fromJson rejects a JSON null as soon as it is read, and a
 * missing key after the object is closed. toJson writes all three keys in declaration order.
 */
package jp.co.mivivio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppVersionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppVersion>() {
  /**
   * The index order here must match branches 0 to 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "updateType",
      "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "version")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "updateType")

  /**
   * The locals start as null so that a missing key can be told apart from a value that was read. A
   * repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): AppVersion {
    var version: String? = null
    var updateType: Int? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for a required field throws a JsonDataException through unexpectedNull
            // instead of storing null.
            version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                "version", reader)
        }
        1 -> {
            updateType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateType",
                "updateType", reader)
        }
        2 -> {
            message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen throws through missingProperty. For example,
    // {"version":"1","message":"x"} fails on updateType.
    return AppVersion(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        updateType = updateType ?: throw Util.missingProperty("updateType", "updateType",
            reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AppVersion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("updateType")
    intAdapter.toJson(writer, value.updateType)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  /**
   * 32 = 21 for "GeneratedJsonAdapter(" + 10 for "AppVersion" + 1 for ")".
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AppVersion").append(')')
  }
}
