/*
 * Converts LoginResponse to and from JSON for Moshi, handing the nested object to the adapter
 * Moshi supplies for LoginContentResponse. Reading walks the object once, keeps the last
 * "response" value, skips other keys, and fails if "response" is absent or null. Writing emits
 * only that one key.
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
class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {

    /**
     * Keys are matched by the Kotlin property name "response", not the "RESPONSE" key in the Gson
     * annotation, so selectName returns 0 only for lowercase "response".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response")
    private val loginContentResponseAdapter: JsonAdapter<LoginContentResponse> =
        moshi.adapter(LoginContentResponse::class.java, emptySet(), "response")

    override fun toString(): String =
        buildString(capacity = 35) { append("GeneratedJsonAdapter(", "LoginResponse", ")") }

    /**
     * Deserialize parameter
     */
    override fun fromJson(reader: JsonReader): LoginResponse {
        var response: LoginContentResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> response = (loginContentResponseAdapter.fromJson(reader)
                    ?: throw unexpectedNull("response", "response", reader))
            }
        }
        reader.endObject()
        // An object such as {"other":1} leaves response null, so missingProperty throws here
        // instead of building a LoginResponse.
        return LoginResponse(response = response ?: throw missingProperty("response", "response", reader))
    }

    /**
     * Serialize parameter
     */
    override fun toJson(writer: JsonWriter, value: LoginResponse?) {
        // Null input is rejected; callers that need to write null wrap this adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("response")
        loginContentResponseAdapter.toJson(writer, value.response)
        writer.endObject()
    }
}
