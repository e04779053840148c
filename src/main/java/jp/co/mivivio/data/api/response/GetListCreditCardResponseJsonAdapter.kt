/*
 * Converts between JSON and GetListCreditCardResponse, whose only field is the object under the
 * key "response". Reading passes once over the top-level object and skips every other key. It
 * hands the "response" value to the content adapter obtained from Moshi. A null or absent
 * "response" ends in a JsonDataException, and writing emits that one key through the same nested
 * adapter.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

/**
 * クレジットカードリスト取得APIレスポンス.
 *
 * @param moshi moshi
 */
class GetListCreditCardResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetListCreditCardResponse>() {

  companion object {

    /**
     * selectName returns 0 for "response" and -1 for every other key, which selects the when
     * branches below.
     */
    private val JSON_NAME_OPTIONS: JsonReader.Options =
      JsonReader.Options.of("response")
  }

  private val getListCreditCardContentResponseAdapter: JsonAdapter<GetListCreditCardResponse.GetListCreditCardContentResponse> =
    moshi.adapter(GetListCreditCardResponse.GetListCreditCardContentResponse::class.java, emptySet(), "response")

  /**
   * {@inheritDoc}.
   */
  override fun fromJson(reader: JsonReader): GetListCreditCardResponse {
    var _response: GetListCreditCardResponse.GetListCreditCardContentResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(JSON_NAME_OPTIONS)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // A repeated "response" key overwrites the earlier value, and an explicit null throws here
        // at once instead of reaching the missing-property check.
        0 -> _response = getListCreditCardContentResponseAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("response", "response", reader)
      }
    }
    reader.endObject()
    return GetListCreditCardResponse(
      _response ?: throw JsonErrors.missingProperty("response", "response", reader)
    )

  }

  /**
   * {@inheritDoc}.
   */
  override fun toJson(writer: JsonWriter, value_: GetListCreditCardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
        writer.name("response")
        getListCreditCardContentResponseAdapter.toJson(writer, value_.response)
    writer.endObject()
  }

  /**
   * {@inheritDoc}.
   */
  override fun toString(): String = buildString(47) {
    // The capacity 47 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(",
    // 25 of the class name and 1 for the closing parenthesis.
    append("GeneratedJsonAdapter(").append("GetListCreditCardResponse").append(')')
  }
}
