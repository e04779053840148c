/*
 * Reads and writes GetArticleUriResponse with Moshi. It matches the Kotlin property names
 * "resultCode" and "dataList", not the names given in the model's Gson annotations. fromJson fills
 * two nullable locals while it scans the object, then requires both once the object is closed.
 * toJson writes both in a fixed order and hands the list items to whatever Data adapter Moshi
 * resolves.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetArticleUriResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetArticleUriResponse>() {
    /**
     * The index order here matches the when branches below: 0 is resultCode and 1 is dataList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("resultCode", "dataList")

    /**
     * Int::class.java is the primitive int type, so Moshi supplies its built-in number adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "resultCode")

    private val listOfDataAdapter: JsonAdapter<List<GetArticleUriResponse.Data>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GetArticleUriResponse.Data::class.java),
            emptySet(),
            "dataList",
        )

    override fun toString(): String =
        buildString(43) {
            // 43 characters in total: 21 for the prefix, 21 for the class name and 1 for the
            // parenthesis.
            append("GeneratedJsonAdapter(").append("GetArticleUriResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): GetArticleUriResponse {
        var resultCode: Int? = null
        var dataList: List<GetArticleUriResponse.Data>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. Each match overwrites its local, so a duplicate key
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> resultCode =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "resultCode", "resultCode",
                            reader,
                        )

                1 -> dataList =
                    listOfDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "dataList", "dataList",
                            reader,
                        )
            }
        }
        reader.endObject()
        // Both checks run only after endObject. So {"resultCode":0} reads cleanly, then fails here
        // on dataList with a JsonDataException that carries the reader's path.
        return GetArticleUriResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "resultCode", reader),
            dataList = dataList ?: throw Util.missingProperty("dataList", "dataList", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetArticleUriResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resultCode")
        // Unboxes the non-null Int, so the number is always written, zero included.
        intAdapter.toJson(writer, value_.resultCode)
        writer.name("dataList")
        listOfDataAdapter.toJson(writer, value_.dataList)
        writer.endObject()
    }
}
