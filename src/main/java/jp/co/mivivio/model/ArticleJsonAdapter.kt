/*
 * Moshi adapter between Article and a JSON object keyed by property names, honoring Article's
 * constructor defaults. fromJson reads fields into locals and records in mask0 which ones arrived.
 * If all eight arrived it calls the constructor directly; otherwise it calls Kotlin's synthetic
 * defaults constructor by reflection, which is looked up once and cached in constructorRef.
 */
package jp.co.mivivio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Article>() {
  /**
   * Volatile so a constructor cached by one thread is seen by other threads. Concurrent first
   * calls may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<Article>? = null

  /**
   * The index order must match branches 0 to 7, and each index n also clears bit n of mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kCode", "title",
      "description", "imageUrl", "detailTitle", "detailDescription", "sections",
      "displayFlg")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "kCode")

  /**
   * Section parsing is delegated to the adapter Moshi holds for Article.Section.
   */
  private val listOfSectionAdapter: JsonAdapter<List<Article.Section>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Article.Section::class.java),
      emptySet(), "sections")

  /**
   * A JSON null for any field throws rather than taking the default; only an absent key yields a
   * default.
   */
  override fun fromJson(reader: JsonReader): Article {
    var kCode: String? = null
    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var detailTitle: String? = null
    var detailDescription: String? = null
    var sections: List<Article.Section>? = null
    var displayFlg: String? = null
    reader.beginObject()
    // A set bit marks a parameter that was not read and takes its default value.
    var mask0 = -1
    // A repeated key overwrites the earlier value and clears the same bit again, which has no
    // further effect.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            kCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kCode", "kCode",
                reader)
            // Clears bit 0, marking kCode as read. Each later branch clears the bit of its own
            // index, up to bit 7 for displayFlg.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                "title", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                "description", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                "imageUrl", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            detailTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailTitle",
                "detailTitle", reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            detailDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "detailDescription", "detailDescription", reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            sections = listOfSectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections",
                "sections", reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            displayFlg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayFlg",
                "displayFlg", reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all eight bits clear, mask0 is 0xffffff00, so every local is non-null and the casts
    // succeed. For example, if only kCode and title arrive, mask0 is 0xfffffffc and the reflective
    // path fills the other six defaults.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are present, invoke the constructor directly.
      return Article(
          kCode as String,
          title as String,
          description as String,
          imageUrl as String,
          detailTitle as String,
          detailDescription as String,
          sections as List<Article.Section>,
          displayFlg as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<Article> = this.constructorRef
          ?: Article::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              List::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Unread locals are passed as null. The synthetic constructor replaces each parameter whose
      // mask bit is set with its default, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(kCode, title, description, imageUrl, detailTitle,
          detailDescription, sections, displayFlg, mask0, null)
    }
  }

  /**
   * A null value throws, so wrap the adapter in nullSafe() to allow null. All eight keys are
   * written, and none is skipped for holding its default.
   */
  override fun toJson(writer: JsonWriter, value: Article?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kCode")
    stringAdapter.toJson(writer, value.kCode)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("detailTitle")
    stringAdapter.toJson(writer, value.detailTitle)
    writer.name("detailDescription")
    stringAdapter.toJson(writer, value.detailDescription)
    writer.name("sections")
    listOfSectionAdapter.toJson(writer, value.sections)
    writer.name("displayFlg")
    stringAdapter.toJson(writer, value.displayFlg)
    writer.endObject()
  }

  /**
   * 29 = 21 for "GeneratedJsonAdapter(" + 7 for "Article" + 1 for ")".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Article").append(')')
  }
}
