/*
 * Moshi adapter for DeleteCreditCardContentResponse that reads and writes one optional string
 * under the key "appToken" through Moshi's String adapter. Unlike the outer adapter, it never
 * fails on a null or absent token.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.mivivio.data.api.response.DeleteCreditCardResponse.DeleteCreditCardContentResponse

public class
DeleteCreditCardResponse_DeleteCreditCardContentResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<DeleteCreditCardContentResponse>() {
    // Only "appToken" matches; a key spelled "APP_TOKEN" yields -1 and is skipped.
    private val options: JsonReader.Options = JsonReader.Options.of("appToken")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "appToken")

    override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter(").append("DeleteCreditCardResponse.DeleteCreditCardContentResponse").append(')')
    }

    // An absent key and an explicit null both leave appToken null, and a repeated key keeps its
    // last value.
    override fun fromJson(reader: JsonReader): DeleteCreditCardContentResponse {
        var appToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the value of the key that skipName consumed, including whole nested
                    // structures.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteCreditCardContentResponse(
            appToken = appToken,
        )
    }

    // A null appToken goes to the string adapter, which Moshi returns null-safe, so it becomes a
    // JSON null rather than an error.
    override fun toJson(writer: JsonWriter, value_: DeleteCreditCardContentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appToken")
        nullableStringAdapter.toJson(writer, value_.appToken)
        writer.endObject()
    }
}
