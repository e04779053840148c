/*
 * Converts between JSON objects and DeleteCreditCardResponse with Moshi. It matches the property
 * name "response" and hands the nested object to the content adapter, which Moshi resolves once at
 * construction. Reading rejects a missing or null "response", and writing always emits that single
 * key.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.mivivio.data.api.response.DeleteCreditCardResponse.DeleteCreditCardContentResponse
import com.squareup.moshi.internal.Util as JsonErrors

public class DeleteCreditCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteCreditCardResponse>() {
    /**
     * selectName returns 0 for "response"; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response")

    private val deleteCreditCardContentResponseAdapter:
            JsonAdapter<DeleteCreditCardContentResponse> =
        moshi.adapter<DeleteCreditCardContentResponse>(DeleteCreditCardContentResponse::class.java,
            emptySet(), "response")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DeleteCreditCardResponse").append(')')
    }

    /**
     * Unknown keys are skipped, and if "response" appears twice the later value wins.
     */
    override fun fromJson(reader: JsonReader): DeleteCreditCardResponse {
        var response: DeleteCreditCardContentResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> response =
                    deleteCreditCardContentResponseAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("response",
                        "response", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched key in place, so skipName above consumes it;
                    // this then drops its value, including any nested objects.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that an enclosing reader resumes after this object.
        reader.endObject()
        return DeleteCreditCardResponse(
            response = response ?: throw JsonErrors.missingProperty("response", "response",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteCreditCardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response")
        deleteCreditCardContentResponseAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
