/*
 * Reads and writes the nested PittAccessTokenContentResponse for Moshi using String adapters:
 * token and cAccessTokenExpires accept null, while cAccessToken must be non-null. fromJson
 * collects the three values in one pass over the object and ignores unknown keys. It then builds
 * the object and fails only when cAccessToken is missing or null. toJson writes all three keys in
 * a fixed order.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * JSON serializer/deserializer
 */
@Suppress("unused")
class PittAccessTokenResponse_PittAccessTokenContentResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<PittAccessTokenResponse.PittAccessTokenContentResponse>() {

    /**
     * The index order here decides the when branches below: 0 is token, 1 is cAccessToken and 2 is
     * cAccessTokenExpires. These are Kotlin property names, not the upper-case annotated keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "cAccessToken", "cAccessTokenExpires")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "token")
    /**
     * This requests the same String type as the adapter above; non-nullness comes only from the
     * throw in fromJson, not from the adapter itself.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cAccessToken")

    override fun toString(): String =
        buildString(capacity = 76) {
            append("GeneratedJsonAdapter(", "PittAccessTokenResponse.PittAccessTokenContentResponse", ")")
        }

    /**
     * Deserialize parameter
     */
    override fun fromJson(reader: JsonReader): PittAccessTokenResponse.PittAccessTokenContentResponse {
        var token: String? = null
        var cAccessToken: String? = null
        var cAccessTokenExpires: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> token = nullableStringAdapter.fromJson(reader)
                // {"cAccessToken":null} fails here with unexpectedNull, while a null token or
                // expiry is accepted.
                1 -> cAccessToken = (stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("cAccessToken", "cAccessToken", reader))
                2 -> cAccessTokenExpires = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"token":"a","cAccessToken":"b"} yields token "a", cAccessToken "b" and
        // cAccessTokenExpires null. Leaving out cAccessToken throws missingProperty.
        return PittAccessTokenResponse.PittAccessTokenContentResponse(
            token = token,
            cAccessToken = cAccessToken ?: throw missingProperty("cAccessToken", "cAccessToken", reader),
            cAccessTokenExpires = cAccessTokenExpires)
    }

    /**
     * Serialize parameter
     */
    override fun toJson(writer: JsonWriter, value: PittAccessTokenResponse.PittAccessTokenContentResponse?) {
        // Only non-null input can be written; wrap the adapter with nullSafe() to write null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("cAccessToken")
        stringAdapter.toJson(writer, value.cAccessToken)
        writer.name("cAccessTokenExpires")
        nullableStringAdapter.toJson(writer, value.cAccessTokenExpires)
        writer.endObject()
    }
}
