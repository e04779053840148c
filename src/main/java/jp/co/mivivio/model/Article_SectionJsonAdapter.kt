/*
 * Converts JSON objects to and from Article.Section through six string properties, keyed by their
 * Kotlin names. fromJson reads each known key with one shared String adapter and notes in a bit
 * mask which keys appeared. It then builds the object in one of two ways: with the plain
 * constructor when all six appeared, or else through Kotlin's defaults constructor, found by
 * reflection and cached in constructorRef. A JSON null for any property is rejected, while an
 * absent key takes Article.Section's default value. toJson writes the same six keys in a fixed
 * order.
 */
package jp.co.mivivio.model

import com.squareup.moshi.internal.Util as AdapterUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Article_SectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Article.Section>() {
  /**
   * The order of this list fixes the index selectName returns, from "title" at 0 to "captionText"
   * at 5, and each index picks the when branch and the mask bit it clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "description", "imageUrl", "buttonCaption", "buttonDestinationUrl", "captionText")

  /**
   * This non-null String adapter is shared by all six properties. It can still return null for a
   * JSON null, which is why every read below uses an elvis throw.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<Article.Section>? = null

  override fun fromJson(reader: JsonReader): Article.Section? {
    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var buttonCaption: String? = null
    var buttonDestinationUrl: String? = null
    var captionText: String? = null
    // Starts with all bits set, and each key that is read clears its own bit, so a bit that is
    // still set means "use the default". Example: only title and captionText present gives
    // 0xffffffde, which leaves bits 1 to 4 for the defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws JsonDataException here instead of falling back to the default. A
          // repeated key just overwrites the earlier value.
          title = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("imageUrl",
              "imageUrl", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          buttonCaption = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("buttonCaption",
              "buttonCaption", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          buttonDestinationUrl = stringAdapter.fromJson(reader) ?:
              throw AdapterUtil.unexpectedNull("buttonDestinationUrl", "buttonDestinationUrl", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          captionText = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("captionText",
              "captionText", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means bits 0 to 5 are all cleared, so every property came from JSON and none of
    // the casts below can meet null.
    return if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Article.Section(
          title = title as String,
          description = description as String,
          imageUrl = imageUrl as String,
          buttonCaption = buttonCaption as String,
          buttonDestinationUrl = buttonDestinationUrl as String,
          captionText = captionText as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("unchecked_cast")
      val localConstructor: Constructor<Article.Section> = this.constructorRef ?:
          Article.Section::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, so the nulls held
      // for absent keys are ignored. The final null fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(
          title,
          description,
          imageUrl,
          buttonCaption,
          buttonDestinationUrl,
          captionText,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Article.Section?) {
    if (value == null) {
      // Refuses a null Section; a nullSafe() wrapper is what writes JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("buttonCaption")
    stringAdapter.toJson(writer, value.buttonCaption)
    writer.name("buttonDestinationUrl")
    stringAdapter.toJson(writer, value.buttonDestinationUrl)
    writer.name("captionText")
    stringAdapter.toJson(writer, value.captionText)
    writer.endObject()
  }

  /**
   * The capacity is the exact length: 21 for "GeneratedJsonAdapter(", 15 for "Article.Section" and
   * 1 for ")".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Article.Section").append(')') }
}
