/*
 * Converts PointResponse to and from JSON for Moshi, passing the nested object to whatever adapter
 * Moshi resolves for BaseResponse. Reading skips keys other than "response", keeps the last value
 * seen, and rejects a null or absent one. Writing emits only that key.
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
class PointResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PointResponse>() {

    /**
     * This matches the Kotlin property name, so a "RESPONSE" key would be skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response")
    private val baseResponseAdapter: JsonAdapter<BaseResponse> =
        moshi.adapter(BaseResponse::class.java, emptySet(), "response")

    override fun toString(): String =
        buildString(capacity = 35) { append("GeneratedJsonAdapter(", "PointResponse", ")") }

    /**
     * Deserialize parameter
     */
    override fun fromJson(reader: JsonReader): PointResponse {
        var response: BaseResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null value throws unexpectedNull, and a repeated key replaces the
                // earlier value.
                0 -> response = baseResponseAdapter.fromJson(reader)
                    ?: throw unexpectedNull("response", "response", reader)
            }
        }
        reader.endObject()
        // Throws missingProperty if no "response" key was read; the elvis throw smart-casts
        // response to non-null for the constructor below.
        response ?: throw missingProperty("response", "response", reader)
        return PointResponse(response = response)
    }

    /**
     * Serialize parameter
     */
    override fun toJson(writer: JsonWriter, value: PointResponse?) {
        // Null input is rejected; wrap the adapter with nullSafe() to write null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("response")
        baseResponseAdapter.toJson(writer, value.response)
        writer.endObject()
    }
}
