/*
 * Reads and writes PittAccessTokenResponse for Moshi, passing the nested content object to the
 * adapter Moshi returns for PittAccessTokenContentResponse. fromJson scans the keys in one pass,
 * skips any key other than "response", and requires that key to be present and non-null. toJson
 * writes only that key.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * JSON serializer/deserializer
 */
@Suppress("unused")
class PittAccessTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PittAccessTokenResponse>() {

    /**
     * Keys are matched by Kotlin property name, so a payload that uses the annotated "RESPONSE"
     * key falls into the -1 branch and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response")
    private val pittAccessTokenContentResponseAdapter: JsonAdapter<PittAccessTokenResponse.PittAccessTokenContentResponse> =
        moshi.adapter(PittAccessTokenResponse.PittAccessTokenContentResponse::class.java, emptySet(), "response")

    override fun toString(): String =
        buildString(capacity = 45) { append("GeneratedJsonAdapter(", "PittAccessTokenResponse", ")") }

    /**
     * Deserialize parameter
     */
    override fun fromJson(reader: JsonReader): PittAccessTokenResponse {
        var response: PittAccessTokenResponse.PittAccessTokenContentResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated "response" key overwrites the earlier value, and an explicit null
                // throws unexpectedNull instead of leaving the field unset.
                0 -> response = (pittAccessTokenContentResponseAdapter.fromJson(reader)
                    ?: throw unexpectedNull("response", "response", reader))
            }
        }
        reader.endObject()
        // Throws missingProperty when no "response" key was seen.
        return PittAccessTokenResponse(response = response ?: throw missingProperty("response", "response", reader))
    }

    /**
     * Serialize parameter
     */
    override fun toJson(writer: JsonWriter, value: PittAccessTokenResponse?) {
        // Only non-null values can be written; wrap the adapter with nullSafe() to write null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("response")
        pittAccessTokenContentResponseAdapter.toJson(writer, value.response)
        writer.endObject()
    }
}
