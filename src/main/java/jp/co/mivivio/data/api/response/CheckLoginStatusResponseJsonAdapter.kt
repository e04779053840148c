/*
 * Moshi adapter that reads and writes CheckLoginStatusResponse as an object with the single key
 * response. The value of that key is handed to the BaseResponse adapter that Moshi resolves.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.internal.Util as AdapterUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckLoginStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckLoginStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("response")

    /**
     * Looked up once when the adapter is built and reused for every nested read and write.
     */
    private val baseResponseAdapter: JsonAdapter<BaseResponse> = moshi.adapter(BaseResponse::class.java,
            emptySet(), "response")

    override fun fromJson(reader: JsonReader): CheckLoginStatusResponse {
        var response: BaseResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws at once. A missing key is caught only after the whole
                // object has been read.
                0 -> response = baseResponseAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("response",
                        "response", reader)
            }
        }
        reader.endObject()
        return CheckLoginStatusResponse(
                response ?: throw AdapterUtil.missingProperty("response", "response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: CheckLoginStatusResponse?) {
        // Null input is rejected here; wrapping the adapter with nullSafe lets a null be written
        // as JSON null.
        response ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("response")
        baseResponseAdapter.toJson(writer, response.response)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 46 is exactly the length of
        // GeneratedJsonAdapter(CheckLoginStatusResponse): 21 + 24 + 1.
        return StringBuilder(46).apply {
            append("GeneratedJsonAdapter(").append("CheckLoginStatusResponse").append(')')
        }.toString()
    }
}
