/*
 * Serves as the entry point for the article-list reply. It reads the top-level object and hands
 * the "data" value to the GetArticleListArticleFieldResponse adapter, which in turn reaches
 * GetArticleListResponse; it skips unrecognized keys. Writing mirrors this with a single "data"
 * key.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetArticleListDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetArticleListDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val getArticleListArticleFieldResponseAdapter: JsonAdapter<GetArticleListArticleFieldResponse> =
      moshi.adapter(GetArticleListArticleFieldResponse::class.java, emptySet(), "data")

  /**
   * The capacity of 48 equals the 21-character prefix, the 26-character class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GetArticleListDataResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): GetArticleListDataResponse {
    var data_: GetArticleListArticleFieldResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // unexpectedNull covers "data": null; an absent key is caught separately when the object
        // is built.
        0 -> data_ =
            this.getArticleListArticleFieldResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor runs only after endObject, so the whole object has been consumed even when
    // this throws.
    return GetArticleListDataResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetArticleListDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    this.getArticleListArticleFieldResponseAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
