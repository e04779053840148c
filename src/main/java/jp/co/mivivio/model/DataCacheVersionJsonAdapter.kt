/*
 * Maps a JSON object with the required string keys "id" and "version" to DataCacheVersion and
 * back. These keys are the Kotlin property names rather than the Gson names. fromJson reads both
 * through one shared String adapter and skips unknown keys. toJson writes the two keys in order.
 */
package jp.co.mivivio.model

import com.squareup.moshi.internal.Util as AdapterUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataCacheVersionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DataCacheVersion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): DataCacheVersion? {
    var id: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws JsonDataException, and a repeated key keeps the last value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("id", "id", reader)
        1 -> version = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("version",
            "version", reader)
      }
    }
    reader.endObject()
    // Both keys are required: {"id":"article"} reaches this point with version still null, so
    // missingProperty throws.
    return DataCacheVersion(
        id = id ?: throw AdapterUtil.missingProperty("id", "id", reader),
        version = version ?: throw AdapterUtil.missingProperty("version", "version", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DataCacheVersion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.endObject()
  }

  /**
   * 38 = 21 for "GeneratedJsonAdapter(" + 16 for "DataCacheVersion" + 1 for ")".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DataCacheVersion").append(')') }
}
