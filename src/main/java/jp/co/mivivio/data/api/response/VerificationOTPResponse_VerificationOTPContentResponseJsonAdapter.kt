/*
 * Converts the nested object with an optional "token" string to VerificationOTPContentResponse and
 * back. Unlike the outer adapter, it never requires the key: an absent "token" yields a null
 * token. Unknown keys are skipped, and writing always emits "token".
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.mivivio.data.api.response.VerificationOTPResponse.VerificationOTPContentResponse

class VerificationOTPResponse_VerificationOTPContentResponseJsonAdapter internal constructor(
    moshi: Moshi) :
    JsonAdapter<VerificationOTPContentResponse>() {

    /**
     * Index 0 stands for "token". Every other name yields -1 and is skipped.
     */
    private val options = JsonReader.Options.of("token")

    private val nullableStringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "token"
    )

    override fun fromJson(reader: JsonReader): VerificationOTPContentResponse {
        reader.beginObject()
        // Stays null when "token" is missing. For example, {"other":1} gives
        // VerificationOTPContentResponse(null).
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The name and its value are both skipped so that hasNext and selectName keep
                    // lining up with key boundaries.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VerificationOTPContentResponse(
            token
        )
    }

    override fun toJson(writer: JsonWriter, verificationOTPContentResponse: VerificationOTPContentResponse?) {
        // A null object is rejected here. Callers must wrap the adapter in nullSafe() to write a
        // null.
        if (verificationOTPContentResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, verificationOTPContentResponse.token)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(76) {
            append("GeneratedJsonAdapter(")
            append("VerificationOTPResponse.VerificationOTPContentResponse")
            append(')')
        }
    }
}
