/*
 * Moshi adapter for the nested content block of three optional strings. Its keys are token,
 * cAccessToken and cAccessTokenExpires, which are the property names, not the Gson names such as
 * APP_TOKEN. One shared string adapter handles every value. No key is required, so any subset of
 * the keys decodes.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreditCardRegistrationInfoResponse_CreditCardRegistrationInfoContentResponseJsonAdapter(moshi: Moshi)
    : JsonAdapter<CreditCardRegistrationInfoResponse.CreditCardRegistrationInfoContentResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token", "cAccessToken", "cAccessTokenExpires")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "token")

    override fun fromJson(reader: JsonReader): CreditCardRegistrationInfoResponse.CreditCardRegistrationInfoContentResponse {
        // Each field stays null when its key is absent, so an empty object yields an instance with
        // all three fields null.
        var token: String? = null
        var cAccessToken: String? = null
        var cAccessTokenExpires: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null is stored as null rather than thrown, and a repeated key keeps its
                // last value.
                0 -> token = nullableStringAdapter.fromJson(reader)
                1 -> cAccessToken = nullableStringAdapter.fromJson(reader)
                2 -> cAccessTokenExpires = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CreditCardRegistrationInfoResponse.CreditCardRegistrationInfoContentResponse(
                token,
                cAccessToken,
                cAccessTokenExpires
        )
    }

    override fun toJson(writer: JsonWriter, response: CreditCardRegistrationInfoResponse.CreditCardRegistrationInfoContentResponse?) {
        response ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        // Null fields are still passed to the string adapter. Whether the name is then written
        // with null depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, response.token)
        writer.name("cAccessToken")
        nullableStringAdapter.toJson(writer, response.cAccessToken)
        writer.name("cAccessTokenExpires")
        nullableStringAdapter.toJson(writer, response.cAccessTokenExpires)
        writer.endObject()
    }

    override fun toString(): String {
        // 98 is 21 for the prefix, 76 for the qualified nested name and 1 for the parenthesis.
        return StringBuilder(98).apply {
            append("GeneratedJsonAdapter(").append("CreditCardRegistrationInfoResponse.CreditCardRegistrationInfoContentResponse")
            append(')')
        }.toString()
    }
}
