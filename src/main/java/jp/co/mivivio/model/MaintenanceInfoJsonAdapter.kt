/*
 * Reads and writes MaintenanceInfo as a two-key JSON object. Both keys go through one shared
 * String adapter. The object is built only after the closing brace, so a missing key is reported
 * once the whole object has been read.
 */
package jp.co.mivivio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MaintenanceInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MaintenanceInfo>() {
  /**
   * Index 0 is maintenanceMode and 1 is maintenanceMessage; selectName matches only these exact
   * spellings, and any other key is skipped with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("maintenanceMode",
      "maintenanceMessage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "maintenanceMode")

  /**
   * An explicit null for either key throws at once; an absent key throws after endObject, with
   * mode checked before message, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): MaintenanceInfo {
    var maintenanceMode: String? = null
    var maintenanceMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          maintenanceMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "maintenanceMode", "maintenanceMode", reader)
        }
        1 -> {
          maintenanceMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "maintenanceMessage", "maintenanceMessage", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MaintenanceInfo(
        maintenanceMode = maintenanceMode ?: throw Util.missingProperty("maintenanceMode",
        "maintenanceMode", reader),
        maintenanceMessage = maintenanceMessage ?: throw Util.missingProperty("maintenanceMessage",
        "maintenanceMessage", reader)
    )
  }

  /**
   * Writes both keys in the option spellings, so the output reads back through fromJson; a null
   * value throws instead of writing null.
   */
  override fun toJson(writer: JsonWriter, value_: MaintenanceInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maintenanceMode")
    stringAdapter.toJson(writer, value_.maintenanceMode)
    writer.name("maintenanceMessage")
    stringAdapter.toJson(writer, value_.maintenanceMessage)
    writer.endObject()
  }

  /**
   * 37 is the exact length: 21 for GeneratedJsonAdapter( plus 15 for MaintenanceInfo plus 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MaintenanceInfo").append(')')
  }
}
