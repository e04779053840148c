/*
 * Converts between JSON and the nested confirm-password content object, which carries one optional
 * "token" string. Reading skips unrecognised keys and assigns the token through a nullable String
 * adapter. Writing emits that single key.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetConfirmPasswordResponse_ConfirmSecondPasswordAuthenticationContentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetConfirmPasswordResponse.ConfirmSecondPasswordAuthenticationContentResponse>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "token")

  public override fun toString(): String = buildString(99) {
      append("GeneratedJsonAdapter(").append("GetConfirmPasswordResponse.ConfirmSecondPasswordAuthenticationContentResponse").
      append(')') }

  public override fun fromJson(reader: JsonReader):
      GetConfirmPasswordResponse.ConfirmSecondPasswordAuthenticationContentResponse {
    reader.beginObject()
    // Stays null when the key is absent or holds JSON null. Unlike the outer adapter, neither case
    // throws, so {} yields a content object whose token is null.
    var token: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If "token" appears more than once, the last value read wins.
        0 -> token = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GetConfirmPasswordResponse.ConfirmSecondPasswordAuthenticationContentResponse(
        token = token,
        )
  }

  public override
      fun toJson(writer: JsonWriter,
      `value`: GetConfirmPasswordResponse.ConfirmSecondPasswordAuthenticationContentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    // A null token is passed to the writer as a JSON null value.
    nullableStringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
