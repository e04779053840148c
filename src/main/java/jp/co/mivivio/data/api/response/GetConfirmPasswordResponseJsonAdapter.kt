/*
 * Converts between JSON and GetConfirmPasswordResponse through Moshi, using a single required key,
 * "response". Reading matches keys against a prebuilt options table and hands the nested object to
 * an adapter taken from the same Moshi instance. The response is built only after the object is
 * closed. Writing emits that one key through the same nested adapter.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetConfirmPasswordResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetConfirmPasswordResponse>() {
  /**
   * Index 0 of this table is "response"; selectName returns -1 for every other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("response")

  /**
   * Looked up once at construction; the trailing "response" only labels the field in Moshi's error
   * message if no adapter can be supplied.
   */
  private val confirmSecondPasswordAuthenticationContentResponseAdapter:
      JsonAdapter<GetConfirmPasswordResponse.ConfirmSecondPasswordAuthenticationContentResponse> =
          moshi.adapter(GetConfirmPasswordResponse.ConfirmSecondPasswordAuthenticationContentResponse::class.java,
      emptySet(), "response")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GetConfirmPasswordResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): GetConfirmPasswordResponse {
    reader.beginObject()
      var response: GetConfirmPasswordResponse.ConfirmSecondPasswordAuthenticationContentResponse?
      = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed name first, then value, so extra server fields are ignored
          // instead of failing the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> response = confirmSecondPasswordAuthenticationContentResponseAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("response", "response", reader)
      }
    }
    reader.endObject()
    // An explicit JSON null under "response" already failed inside the loop, so a null here means
    // the key never appeared.
    return GetConfirmPasswordResponse(
      response = response ?: throw JsonErrors.missingProperty("response", "response", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: GetConfirmPasswordResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("response")
    confirmSecondPasswordAuthenticationContentResponseAdapter.toJson(writer, value.response)
    writer.endObject()
  }
}
