/*
 * Reads and writes SMSVerificationResponse with Moshi, matching the JSON key code and requiring it
 * to hold a non-null string. Any other key is skipped, so extra fields never cause a failure.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SMSVerificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SMSVerificationResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "code"
    )

    /**
     * 45 is 21 prefix characters, 23 for the class name and 1 for the parenthesis.
     */
    override fun toString() = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("SMSVerificationResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SMSVerificationResponse {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        // A JSON null for code is rejected here rather than stored.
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
        // Example: {"code":"0","x":1} yields code 0, while {"x":1} reaches here with code null and
        // throws missingProperty.
        return SMSVerificationResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SMSVerificationResponse?) {
        // The null check comes before beginObject, so nothing is written for a null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
