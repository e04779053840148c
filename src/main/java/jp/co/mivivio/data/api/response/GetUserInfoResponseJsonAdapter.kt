/*
 * Converts between JSON and GetUserInfoResponse, which wraps one required Response object under
 * the key "response". Parsing skips unknown keys and passes the "response" value to a Moshi
 * adapter for Response, and writing emits only that key.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.mivivio.data.api.response.GetUserInfoResponse.Response
import com.squareup.moshi.internal.Util as JsonErrors

/**
 * GetUserInfoResponse.
 *
 * @param moshi moshi
 */
class GetUserInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserInfoResponse>() {

  companion object {

    /**
     * With a single entry, selectName yields 0 for "response" and -1 for any other key.
     */
    private val JSON_NAME_OPTIONS: JsonReader.Options = JsonReader.Options.of("response")
  }

  private val responseAdapter: JsonAdapter<Response> =
    moshi.adapter(Response::class.java, emptySet(), "response")

  /**
   * {@inheritDoc}.
   */
  override fun fromJson(reader: JsonReader): GetUserInfoResponse {
    var _response: Response? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(JSON_NAME_OPTIONS)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // A later duplicate "response" key replaces the earlier one, and a null value throws at
        // once.
        0 -> _response = responseAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("response", "response", reader)
      }
    }
    // endObject consumes the closing brace, and this happens before the missing-key check in the
    // return.
    reader.endObject()
    return GetUserInfoResponse(
      _response ?: throw JsonErrors.missingProperty("response", "response", reader)
    )

  }

  /**
   * {@inheritDoc}.
   */
  override fun toJson(writer: JsonWriter, value: GetUserInfoResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
        writer.name("response")
        responseAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  /**
   * {@inheritDoc}.
   */
  override fun toString(): String = buildString(41) {
    // 41 is the exact length: 21 prefix characters, 19 for GetUserInfoResponse and 1 for the
    // parenthesis.
    append("GeneratedJsonAdapter(").append("GetUserInfoResponse").append(')')
  }
}
