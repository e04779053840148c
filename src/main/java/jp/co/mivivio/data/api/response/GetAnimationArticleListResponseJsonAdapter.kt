/*
 * Moshi adapter for GetAnimationArticleListResponse that reads and writes its article list under
 * the key "articles". It delegates the array to a List<AnimationArticle> adapter resolved from
 * Moshi. Reading requires the key and rejects a JSON null, and other keys are skipped.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.model.AnimationArticle
import com.squareup.moshi.internal.Util as JsonErrors

public class GetAnimationArticleListResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetAnimationArticleListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articles")

    /**
     * newParameterizedType keeps the element type, so Moshi builds a collection adapter that
     * decodes each element with its AnimationArticle adapter.
     */
    private val listOfAnimationArticleAdapter: JsonAdapter<List<AnimationArticle>> =
        moshi.adapter<List<AnimationArticle>>(Types.newParameterizedType(List::class.java, AnimationArticle::class.java), emptySet(), "articles")

    /**
     * 53 is the exact output length: 21 prefix characters, 31 for the class name and 1
     * parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("GetAnimationArticleListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetAnimationArticleListResponse {
        var articles: List<AnimationArticle>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list and passes; only a JSON null throws here.
                0 -> articles = listOfAnimationArticleAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("articles", "articles",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAnimationArticleListResponse(
            articles = articles ?: throw JsonErrors.missingProperty("articles", "articles", reader)
        )
    }

    /**
     * Writes the list as a JSON array under "articles", even when the list is empty.
     */
    override fun toJson(writer: JsonWriter, value_: GetAnimationArticleListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articles")
        listOfAnimationArticleAdapter.toJson(writer, value_.articles)
        writer.endObject()
    }
}
