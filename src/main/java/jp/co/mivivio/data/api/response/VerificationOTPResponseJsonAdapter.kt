/*
 * Converts a JSON object holding a single "response" object to a VerificationOTPResponse and back.
 * Reading passes the nested object to an adapter obtained from Moshi and skips any other keys. The
 * nested object is required: if it is absent or null, reading throws instead of building a result.
 * Writing emits the one "response" key.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.mivivio.data.api.response.VerificationOTPResponse.VerificationOTPContentResponse

class VerificationOTPResponseJsonAdapter internal constructor(moshi: Moshi) :
    JsonAdapter<VerificationOTPResponse>() {

    /**
     * selectName returns 0 for "response" and -1 for any other name.
     */
    private val options = JsonReader.Options.of("response")

    /**
     * Looked up once when the adapter is built and reused by both fromJson and toJson.
     */
    private val verificationOTPContentResponseAdapter =
        moshi.adapter<VerificationOTPContentResponse>(
            VerificationOTPContentResponse::class.java, emptySet(), "response"
        )

    override fun fromJson(reader: JsonReader): VerificationOTPResponse {
        reader.beginObject()
        var response: VerificationOTPContentResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws the exception built by Util.unexpectedNull, so a null is
                // never stored. If the key repeats, the last value wins.
                0 -> response =
                    verificationOTPContentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "response", "response", reader
                    )

                -1 -> {
                    // Both the name and its value must be skipped so that the reader lands on the
                    // next key. For example, in {"x":1,"response":{...}} the key "x" is skipped
                    // whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with response still null only when the key never appeared, which throws a
        // missing-property error.
        return VerificationOTPResponse(
            response
                ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, verificationOTPResponse: VerificationOTPResponse?) {
        if (verificationOTPResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response")
        verificationOTPContentResponseAdapter.toJson(writer, verificationOTPResponse.response)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 only sets the builder's starting capacity.
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("VerificationOTPResponse")
            append(')')
        }
    }
}
