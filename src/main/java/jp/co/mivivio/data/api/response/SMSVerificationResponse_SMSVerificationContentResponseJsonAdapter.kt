/*
 * Converts SMSVerificationContentResponse to and from JSON with Moshi in the same way as the outer
 * SMS adapter: the single key code must be present and non-null. fromJson consumes the whole
 * object through endObject before it builds the result, so the reader is left after the closing
 * brace.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SMSVerificationResponse_SMSVerificationContentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SMSVerificationResponse.SMSVerificationContentResponse>() {

    /**
     * selectName compares key names exactly, so only code maps to index 0, and a key spelled any
     * other way goes to the skip branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "code"
    )

    /**
     * 76 is 21 prefix characters, the 54-character dotted class name and the closing parenthesis.
     */
    override fun toString() = buildString(76) {
        append("GeneratedJsonAdapter(")
        append("SMSVerificationResponse.SMSVerificationContentResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SMSVerificationResponse.SMSVerificationContentResponse {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        // Reached for {"code":null}; the error names both the property and the
                        // JSON key, which are the same here.
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SMSVerificationResponse.SMSVerificationContentResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SMSVerificationResponse.SMSVerificationContentResponse?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
