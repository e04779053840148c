/*
 * Converts RenderBarCodeContentResponse to and from JSON with Moshi, using one nullable String
 * adapter for both token fields. Unlike the outer adapter, fromJson never fails on an absent or
 * null key: each token simply stays null.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RenderBarCodeResponse_RenderBarCodeContentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RenderBarCodeResponse.RenderBarCodeContentResponse>() {

    /**
     * Index 0 maps to transactionToken and 1 to appToken, and the when branches below depend on
     * this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("transactionToken", "appToken")

    /**
     * Shared by both fields, although only the first field name is given.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "transactionToken"
    )

    /**
     * 72 is 21 for the prefix, 50 for the dotted class name and 1 for the closing parenthesis.
     */
    override fun toString() = buildString(72) {
        append("GeneratedJsonAdapter(")
        append("RenderBarCodeResponse.RenderBarCodeContentResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RenderBarCodeResponse.RenderBarCodeContentResponse {
        var transactionToken: String? = null
        var appToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so {"appToken":"a","appToken":"b"}
                // yields appToken b.
                0 -> transactionToken = nullableStringAdapter.fromJson(reader)
                1 -> appToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RenderBarCodeResponse.RenderBarCodeContentResponse(
            transactionToken = transactionToken,
            appToken = appToken
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RenderBarCodeResponse.RenderBarCodeContentResponse?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transactionToken")
        nullableStringAdapter.toJson(writer, value.transactionToken)
        writer.name("appToken")
        nullableStringAdapter.toJson(writer, value.appToken)
        writer.endObject()
    }
}
