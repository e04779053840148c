/*
 * Reads and writes GetFacilityListResponse as a JSON object with a single required "articleFile"
 * key. The nested object is handed to an ArticleFile adapter obtained from Moshi.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetFacilityListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetFacilityListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articleFile")

  private val articleFileAdapter: JsonAdapter<GetFacilityListResponse.ArticleFile> =
      moshi.adapter(GetFacilityListResponse.ArticleFile::class.java, emptySet(), "articleFile")

  /**
   * The capacity of 45 is exactly the length of "GeneratedJsonAdapter(GetFacilityListResponse)":
   * 21 + 23 + 1.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetFacilityListResponse").append(')') }

  public override fun fromJson(reader: JsonReader): GetFacilityListResponse {
    reader.beginObject()
    var articleFile: GetFacilityListResponse.ArticleFile? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // The nested value must be a non-null object. A JSON null fails here, and an absent key
        // fails with missingProperty after the loop.
        0 -> articleFile = articleFileAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("articleFile",
            "articleFile", reader)
      }
    }
    reader.endObject()
    return GetFacilityListResponse(
      articleFile = articleFile ?: throw JsonErrors.missingProperty("articleFile", "articleFile", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: GetFacilityListResponse?) {
    // Null input is rejected; a caller holding a value that may be null must go through
    // nullSafe(), as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleFile")
    articleFileAdapter.toJson(writer, value.articleFile)
    writer.endObject()
  }
}
