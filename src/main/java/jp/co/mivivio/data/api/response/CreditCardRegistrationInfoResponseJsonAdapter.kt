/*
 * Moshi adapter for the outer credit card registration response. It reads and writes only the
 * response key and hands that object to the nested content adapter. It neither reads nor writes
 * the inherited BaseResponse fields, so a decoded instance keeps errorCode and errorItem empty and
 * code "000".
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.internal.Util as AdapterUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreditCardRegistrationInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreditCardRegistrationInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("response")

    /**
     * Resolved once per adapter instance; Moshi picks it by the nested class type.
     */
    private val creditCardRegistrationInfoContentResponseAdapter:
            JsonAdapter<CreditCardRegistrationInfoResponse.CreditCardRegistrationInfoContentResponse> =
            moshi.adapter(CreditCardRegistrationInfoResponse.CreditCardRegistrationInfoContentResponse::class.java,
                    emptySet(), "response")

    override fun fromJson(reader: JsonReader): CreditCardRegistrationInfoResponse {
        var response: CreditCardRegistrationInfoResponse.CreditCardRegistrationInfoContentResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws unexpectedNull at once, and skipped unknown keys do not
                // change the result.
                0 -> response = creditCardRegistrationInfoContentResponseAdapter.fromJson(reader)
                    ?: throw AdapterUtil.unexpectedNull("response", "response", reader)
            }
        }
        reader.endObject()
        // An absent response key throws missingProperty, so the field is always non-null after
        // decoding.
        return CreditCardRegistrationInfoResponse(
                response ?: throw AdapterUtil.missingProperty("response", "response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: CreditCardRegistrationInfoResponse?) {
        response ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("response")
        creditCardRegistrationInfoContentResponseAdapter.toJson(writer, response.response)
        writer.endObject()
    }

    override fun toString(): String {
        // 56 is 21 for the prefix, 34 for the class name and 1 for the closing parenthesis.
        return StringBuilder(56).apply {
            append("GeneratedJsonAdapter(").append("CreditCardRegistrationInfoResponse")
            append(')')
        }.toString()
    }
}
