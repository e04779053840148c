/*
 * Reads and writes RenderBarCodeResponse with Moshi, handing the inner object to the adapter Moshi
 * resolves for RenderBarCodeContentResponse. fromJson walks the outer object and keeps only the
 * key listed in options, which must be present and non-null; toJson writes that one key back.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RenderBarCodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RenderBarCodeResponse>() {

    /**
     * selectName returns 0 for the exact key response and -1 for any other key, which the loop
     * then skips.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("response")

    private val renderBarCodeContentResponseAdapter: JsonAdapter<RenderBarCodeResponse.RenderBarCodeContentResponse> =
        moshi.adapter(
            RenderBarCodeResponse.RenderBarCodeContentResponse::class.java,
            emptySet(),
            "response"
        )

    /**
     * The capacity 43 is the result length: 21 for the prefix, 21 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString() = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("RenderBarCodeResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RenderBarCodeResponse {
        var response: RenderBarCodeResponse.RenderBarCodeContentResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    response = renderBarCodeContentResponseAdapter.fromJson(reader)
                    if (response == null) {
                        // A JSON null for response becomes a JsonDataException here instead of a
                        // null field.
                        throw Util.unexpectedNull("response", "response", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, response is still null, and missingProperty throws after the
        // object has been closed.
        return RenderBarCodeResponse(
            response = response
                ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RenderBarCodeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response")
        renderBarCodeContentResponseAdapter.toJson(writer, value.response)
        writer.endObject()
    }
}
