/*
 * Reads and writes GetAppVersionDataesponse, the middle level of the app-version reply, and hands
 * the single "article" value to the article adapter. fromJson loops over the keys, keeps the last
 * "article" it sees and skips everything else. It builds the object only after endObject and
 * throws if the value was null or never appeared.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetAppVersionResponse_GetAppVersionDataesponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAppVersionResponse.GetAppVersionDataesponse>() {
  /**
   * Moshi matches on the property name "article", not on the Gson name "articleFile" given in the
   * model.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("article")

  private val getAppVersionArticleResponseAdapter:
      JsonAdapter<GetAppVersionResponse.GetAppVersionDataesponse.GetAppVersionArticleResponse> =
      moshi.adapter(GetAppVersionResponse.GetAppVersionDataesponse.GetAppVersionArticleResponse::class.java,
      emptySet(), "article")

  /**
   * The 46-character qualified name plus the 21-character prefix and the closing parenthesis gives
   * the capacity of 68.
   */
  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("GetAppVersionResponse.GetAppVersionDataesponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): GetAppVersionResponse.GetAppVersionDataesponse {
    var article_: GetAppVersionResponse.GetAppVersionDataesponse.GetAppVersionArticleResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> article_ =
            this.getAppVersionArticleResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("article",
            "article", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed too, or the next selectName call would land on it instead
          // of on a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAppVersionResponse.GetAppVersionDataesponse(
        article = article_ ?: throw Util.missingProperty("article", "article", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: GetAppVersionResponse.GetAppVersionDataesponse?) {
    // Writing a null needs the nullSafe() wrapper, because this adapter accepts only non-null
    // values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article")
    this.getAppVersionArticleResponseAdapter.toJson(writer, value_.article)
    writer.endObject()
  }
}
