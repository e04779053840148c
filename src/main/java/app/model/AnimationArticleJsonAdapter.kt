/*
 * Converts AnimationArticle to and from a JSON object with two string properties. fromJson matches
 * each name against a prebuilt options table, skips unknown names with their values, and reads
 * both strings through one shared String adapter. toJson writes both properties in a fixed order.
 * An explicit null or a missing property ends reading with an exception that names the property.
 */
package app.model

import com.squareup.moshi.internal.Util as AdapterUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Matches the property names animeUrl and animeType; both are required and non-null.
 */
class AnimationArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnimationArticle>() {
  /**
   * selectName returns index 0 for animeUrl, 1 for animeType, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("animeUrl", "animeType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "animeUrl")

  override fun fromJson(reader: JsonReader): AnimationArticle? {
    var animeUrl: String? = null
    var animeType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown name is dropped together with its value, so the reader stays positioned on
          // the next name.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated name overwrites the earlier value; an explicit JSON null is rejected here
        // rather than left to the missing-property check.
        0 -> animeUrl = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("animeUrl",
            "animeUrl", reader)
        1 -> animeType = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("animeType",
            "animeType", reader)
      }
    }
    reader.endObject()
    // A local that is still null means the name never appeared; for example, {"animeUrl":"x"}
    // fails on animeType.
    return AnimationArticle(
        animeUrl ?: throw AdapterUtil.missingProperty("animeUrl", "animeUrl", reader),
        animeType ?: throw AdapterUtil.missingProperty("animeType", "animeType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AnimationArticle?) {
    // Null is rejected outright; writing a nullable value needs this adapter wrapped with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("animeUrl")
    stringAdapter.toJson(writer, value.animeUrl)
    writer.name("animeType")
    stringAdapter.toJson(writer, value.animeType)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AnimationArticle)"
}
