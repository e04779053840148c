/*
 * Converts a Banner to and from a JSON object keyed "imageUrl" and "transitionUrl". fromJson reads
 * the object once, in any key order, keeping each recognised value in a nullable local, and builds
 * the Banner only after the closing brace. toJson always writes both keys in a fixed order. One
 * String adapter serves both fields.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Banner>() {
  /**
   * selectName maps "imageUrl" to 0, "transitionUrl" to 1 and every other key to -1. That includes
   * the "banner_*" names on Banner, which this adapter never consults.
   */
  private val options: Options = Options.of("imageUrl", "transitionUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  /**
   * Capacity 28 fits the label exactly: 21 characters for "GeneratedJsonAdapter(", 6 for "Banner"
   * and 1 for ")".
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Banner").append(')')
  }

  override fun fromJson(reader: JsonReader): Banner {
    var imageUrl: String? = null
    var transitionUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, and a key that appears twice keeps its last value.
        0 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "imageUrl", reader)
        1 -> transitionUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "transitionUrl", "transitionUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject, so a key absent from the whole object throws missingProperty
    // here.
    return Banner(
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        transitionUrl = transitionUrl ?: throw Util.missingProperty("transitionUrl",
            "transitionUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Banner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("transitionUrl")
    stringAdapter.toJson(writer, value_.transitionUrl)
    writer.endObject()
  }
}
