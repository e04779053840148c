/*
 * Moshi adapter for GetAnimationArticleListArticleFieldResponse. It expects an object with one
 * "response" key and hands that value to the adapter Moshi resolves for
 * GetAnimationArticleListResponse, which in turn reads the "articles" array. A missing or null
 * "response" stops reading with a JsonDataException.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

public class GetAnimationArticleListArticleFieldResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetAnimationArticleListArticleFieldResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("response")

    private val getAnimationArticleListResponseAdapter:
            JsonAdapter<GetAnimationArticleListResponse> =
        moshi.adapter<GetAnimationArticleListResponse>(GetAnimationArticleListResponse::class.java,
            emptySet(), "response")

    /**
     * Capacity 65 is the exact output length: 21 characters for the prefix, 43 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("GetAnimationArticleListArticleFieldResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetAnimationArticleListArticleFieldResponse {
        var response: GetAnimationArticleListResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once; the elvis below covers the case where the key
                // never appears.
                0 -> response =
                    getAnimationArticleListResponseAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("response", "response",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAnimationArticleListArticleFieldResponse(
            response = response ?: throw JsonErrors.missingProperty("response", "response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAnimationArticleListArticleFieldResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response")
        getAnimationArticleListResponseAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
