/*
 * Converts between JSON and GetArticleListResponse with Moshi. fromJson walks one JSON object,
 * keeps only the key "articles" and hands its array to a List<Article> adapter. toJson writes that
 * list back under the same key. The nested adapter is looked up once, when this adapter is
 * constructed, and both directions reuse it.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import jp.co.mivivio.model.Article

class GetArticleListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetArticleListResponse>() {
    /**
     * selectName gives 0 for "articles" and -1 for any other key, which picks the branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articles")

    /**
     * Moshi wraps the Article adapter in its collection adapter for this parameterized type. The
     * "articles" argument only labels lookup error messages.
     */
    private val listOfArticleAdapter: JsonAdapter<List<Article>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Article::class.java), emptySet(), "articles")

    override fun toString(): String =
        buildString(44) {
            // The capacity of 44 is the exact length of the result: 21 for
            // "GeneratedJsonAdapter(", 22 for the class name and 1 for the closing parenthesis.
            append("GeneratedJsonAdapter(").append("GetArticleListResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): GetArticleListResponse {
        var articles: List<Article>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    // If the reader was set to fail on unknown names, skipName throws here instead
                    // of skipping.
                    reader.skipValue()
                }

                // A repeated "articles" key overwrites the earlier list, so the last one wins. An
                // explicit JSON null throws a JsonDataException.
                0 -> articles =
                    listOfArticleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "articles",
                            "articles",
                            reader,
                        )
            }
        }
        reader.endObject()
        // If the key never appeared, articles is still null and missingProperty throws here. So
        // every object returned holds a non-null list, possibly empty.
        return GetArticleListResponse(
            articles = articles ?: throw Util.missingProperty("articles", "articles", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetArticleListResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articles")
        listOfArticleAdapter.toJson(writer, value_.articles)
        writer.endObject()
    }
}
