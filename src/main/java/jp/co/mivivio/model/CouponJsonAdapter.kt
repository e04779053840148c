/*
 * Maps a JSON object with the required string keys "title", "url" and "comment" to Coupon and
 * back. These keys are the Kotlin property names, not the Gson names on Coupon's fields. fromJson
 * collects the three values through one shared String adapter and calls the constructor directly,
 * because Coupon declares no defaults. toJson writes the keys in the same order.
 */
package jp.co.mivivio.model

import com.squareup.moshi.internal.Util as AdapterUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Coupon>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "url", "comment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): Coupon? {
    var title: String? = null
    var url: String? = null
    var comment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws JsonDataException, and a repeated key overwrites the earlier value.
        0 -> title = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("title", "title",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("url", "url", reader)
        2 -> comment = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("comment",
            "comment", reader)
      }
    }
    reader.endObject()
    // An absent key is still null at this point, so missingProperty throws. For example,
    // {"title":"a","url":"b"} fails on comment.
    return Coupon(
        title = title ?: throw AdapterUtil.missingProperty("title", "title", reader),
        url = url ?: throw AdapterUtil.missingProperty("url", "url", reader),
        comment = comment ?: throw AdapterUtil.missingProperty("comment", "comment", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Coupon?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("comment")
    stringAdapter.toJson(writer, value.comment)
    writer.endObject()
  }

  /**
   * 28 = 21 for "GeneratedJsonAdapter(" + 6 for "Coupon" + 1 for ")".
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Coupon").append(')') }
}
