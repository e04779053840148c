/*
 * Parses and writes GetArticleListArticleFieldResponse with Moshi. fromJson scans one object for
 * the "response" key, passes its value to the GetArticleListResponse adapter, skips other keys and
 * builds the wrapper after endObject. A null value throws at once, and a missing key throws after
 * the object closes.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetArticleListArticleFieldResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetArticleListArticleFieldResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("response")

  private val getArticleListResponseAdapter: JsonAdapter<GetArticleListResponse> =
      moshi.adapter(GetArticleListResponse::class.java, emptySet(), "response")

  /**
   * The capacity of 56 is the length of the result: a 21-character prefix, the 34-character name
   * and the closing parenthesis.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("GetArticleListArticleFieldResponse").append(')')
  }

  public override
      fun fromJson(reader: JsonReader): GetArticleListArticleFieldResponse {
    var response_: GetArticleListResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Duplicate "response" keys are all parsed, and the last one wins.
        0 -> response_ = this.getArticleListResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response",
            "response", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetArticleListArticleFieldResponse(
        response = response_ ?: throw Util.missingProperty("response", "response", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetArticleListArticleFieldResponse?) {
    // Writing a null needs the nullSafe() wrapper, because this adapter accepts only non-null
    // values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("response")
    this.getArticleListResponseAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
