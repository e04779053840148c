/*
 * Converts between JSON objects and Amenity for Moshi, keyed by the Kotlin property names.
 * fromJson walks the object once, matches each name against options and sends its value through
 * one of two shared delegate adapters into a local. toJson writes all eleven keys in declaration
 * order.
 */
package jp.co.mivivio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AmenityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Amenity>() {
  /**
   * The order of these names fixes the index selectName returns, so it must match the when
   * branches 0 to 10 in fromJson. A name not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "titleEn", "titleKo", "titleZhHant", "titleZhHans",
      "cardTypes", "comment", "commentEn", "commentKo",
      "commentZhHant", "commentZhHans")

  /**
   * One nullable String adapter is shared by all ten string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Reads cardTypes; a JSON null gives null, not an empty list.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cardTypes")

  /**
   * A missing key leaves its property null, and a repeated key keeps its last value. The Amenity
   * is built only after endObject succeeds, so malformed input throws instead of returning a
   * partial object.
   */
  override fun fromJson(reader: JsonReader): Amenity? {
    reader.beginObject()
    var title: String? = null
    var titleEn: String? = null
    var titleKo: String? = null
    var titleZhHant: String? = null
    var titleZhHans: String? = null
    var cardTypes: List<String>? = null
    var comment: String? = null
    var commentEn: String? = null
    var commentKo: String? = null
    var commentZhHant: String? = null
    var commentZhHans: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> titleEn = nullableStringAdapter.fromJson(reader)
        2 -> titleKo = nullableStringAdapter.fromJson(reader)
        3 -> titleZhHant = nullableStringAdapter.fromJson(reader)
        4 -> titleZhHans = nullableStringAdapter.fromJson(reader)
        5 -> cardTypes = nullableListOfStringAdapter.fromJson(reader)
        6 -> comment = nullableStringAdapter.fromJson(reader)
        7 -> commentEn = nullableStringAdapter.fromJson(reader)
        8 -> commentKo = nullableStringAdapter.fromJson(reader)
        9 -> commentZhHant = nullableStringAdapter.fromJson(reader)
        10 -> commentZhHans = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader stays positioned at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Amenity(
      title = title,
      titleEn = titleEn,
      titleKo = titleKo,
      titleZhHant = titleZhHant,
      titleZhHans = titleZhHans,
      cardTypes = cardTypes,
      comment = comment,
      commentEn = commentEn,
      commentKo = commentKo,
      commentZhHant = commentZhHant,
      commentZhHans = commentZhHans
    )
  }

  /**
   * A null value throws, so callers that need nullable writes use nullSafe(). Every key is written
   * even when its value is null; whether it then appears depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value: Amenity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("titleEn")
    nullableStringAdapter.toJson(writer, value.titleEn)
    writer.name("titleKo")
    nullableStringAdapter.toJson(writer, value.titleKo)
    writer.name("titleZhHant")
    nullableStringAdapter.toJson(writer, value.titleZhHant)
    writer.name("titleZhHans")
    nullableStringAdapter.toJson(writer, value.titleZhHans)
    writer.name("cardTypes")
    nullableListOfStringAdapter.toJson(writer, value.cardTypes)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value.comment)
    writer.name("commentEn")
    nullableStringAdapter.toJson(writer, value.commentEn)
    writer.name("commentKo")
    nullableStringAdapter.toJson(writer, value.commentKo)
    writer.name("commentZhHant")
    nullableStringAdapter.toJson(writer, value.commentZhHant)
    writer.name("commentZhHans")
    nullableStringAdapter.toJson(writer, value.commentZhHans)
    writer.endObject()
  }

  /**
   * 29 is the exact length: 21 for "GeneratedJsonAdapter(", 7 for "Amenity" and 1 for ")".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Amenity").append(')')
  }
}
