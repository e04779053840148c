/*
 * Maps each entry of the dataList array to GetArticleUriResponse.Data, matching only the key
 * "fileUri". Any other key is skipped, including "articleFile" from the Gson annotation. Reading
 * requires a non-null string, and writing emits a one-key object.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetArticleUriResponse_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetArticleUriResponse.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fileUri")

    /**
     * The adapter is looked up once and shared by fromJson and toJson. The "fileUri" argument only
     * labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fileUri")

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("GetArticleUriResponse.Data").append(')')
        }

    override fun fromJson(reader: JsonReader): GetArticleUriResponse.Data {
        var fileUri: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws rather than being stored, because fileUri is a non-nullable
                // String. A non-string value fails inside the string adapter.
                0 -> fileUri =
                    (
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "fileUri",
                                "fileUri",
                                reader,
                            )
                    )
            }
        }
        reader.endObject()
        // An object with no "fileUri" key, such as {}, reaches this point with fileUri still null
        // and throws.
        return GetArticleUriResponse.Data(
            fileUri = fileUri ?: throw Util.missingProperty("fileUri", "fileUri", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetArticleUriResponse.Data?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fileUri")
        stringAdapter.toJson(writer, value_.fileUri)
        writer.endObject()
    }
}
