/*
 * Moshi adapter at the top of the article-list reply chain. Together with the generated adapters
 * for the nested types, it reads {"data":{"response":{"articles":[...]}}} into
 * GetAnimationArticleListDataResponse. It matches only the "data" key, skips all others, and fails
 * when "data" is missing or null.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

public class GetAnimationArticleListDataResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetAnimationArticleListDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Looked up once per instance, so every fromJson and toJson call reuses the same nested
     * adapter.
     */
    private val getAnimationArticleListArticleFieldResponseAdapter:
            JsonAdapter<GetAnimationArticleListArticleFieldResponse> =
        moshi.adapter<GetAnimationArticleListArticleFieldResponse>(GetAnimationArticleListArticleFieldResponse::class.java,
            emptySet(), "data")

    /**
     * 57 equals the output length: 21 prefix characters, 35 for the class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("GetAnimationArticleListDataResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetAnimationArticleListDataResponse {
        var data: GetAnimationArticleListArticleFieldResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error messages name the property "data_" and the JSON key "data"; this
                // affects only the exception text.
                0 -> data =
                    getAnimationArticleListArticleFieldResponseAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("data_", "data",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Reads the closing brace; without it the reader would stay inside this object.
        reader.endObject()
        return GetAnimationArticleListDataResponse(
            data = data ?: throw JsonErrors.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAnimationArticleListDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        getAnimationArticleListArticleFieldResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
