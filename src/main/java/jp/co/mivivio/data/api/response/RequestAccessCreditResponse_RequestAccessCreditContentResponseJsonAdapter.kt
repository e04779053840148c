/*
 * Parses and writes RequestAccessCreditContentResponse with Moshi and treats cAccessToken as
 * required. fromJson scans the object, skips any other key and throws if the token is null or
 * never seen; toJson writes the single key.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestAccessCreditResponse_RequestAccessCreditContentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestAccessCreditResponse.RequestAccessCreditContentResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("cAccessToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "cAccessToken"
    )

    /**
     * 84 counts 21 prefix characters, the 62-character dotted class name and the closing
     * parenthesis.
     */
    override fun toString() = buildString(84) {
        append("GeneratedJsonAdapter(")
        append("RequestAccessCreditResponse.RequestAccessCreditContentResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RequestAccessCreditResponse.RequestAccessCreditContentResponse {
        var cAccessToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cAccessToken = stringAdapter.fromJson(reader)
                    // The String adapter returns null for a JSON null, so this check rejects
                    // {"cAccessToken":null} with a JsonDataException.
                    if (cAccessToken == null) {
                        throw Util.unexpectedNull("cAccessToken", "cAccessToken", reader)
                    }
                }

                -1 -> {
                    // Unknown keys are read and discarded whole, nested objects included, so extra
                    // fields never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the loop never runs, cAccessToken stays null and missingProperty throws.
        return RequestAccessCreditResponse.RequestAccessCreditContentResponse(
            cAccessToken = cAccessToken
                ?: throw Util.missingProperty("cAccessToken", "cAccessToken", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RequestAccessCreditResponse.RequestAccessCreditContentResponse?
    ) {
        // Passing a null value here throws; callers that need null output wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cAccessToken")
        stringAdapter.toJson(writer, value.cAccessToken)
        writer.endObject()
    }
}
