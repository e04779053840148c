/*
 * Converts BaseResponse to and from JSON with Moshi. It reads the keys errorCode, errorItem and
 * code, which are the property names, not the Gson SerializedName values. fromJson collects each
 * string and records which keys arrived in a bit mask. It then calls either the full constructor
 * or the Kotlin defaults constructor, which it finds by reflection the first time it is needed.
 * toJson always writes all three keys.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.internal.Util as AdapterUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BaseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BaseResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "errorItem", "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorCode")

    /**
     * Holds the defaults constructor once it has been found by reflection, so later reads reuse
     * it. Two concurrent first calls may both look it up, and each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BaseResponse>? = null

    override fun fromJson(reader: JsonReader): BaseResponse {
        var errorCode: String? = null
        var errorItem: String? = null
        var code: String? = null
        reader.beginObject()
        // Each cleared bit marks a parameter that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            // Unknown keys are skipped. A repeated key overwrites the earlier value, and a JSON
            // null for any key throws.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    errorCode = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("errorCode", "errorCode", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errorItem = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("errorItem", "errorItem", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    code = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing all three bits leaves 0xfffffff8, meaning every value was present. If only code
        // arrived, the mask is 0xfffffffb, and the defaults constructor fills errorCode and
        // errorItem with empty strings.
        return if (mask0 == 0xfffffff8.toInt()) {
            BaseResponse(errorCode as String, errorItem as String, code as String)
        } else {
            val localConstructor: Constructor<BaseResponse> = this.constructorRef ?:
            BaseResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(errorCode, errorItem, code, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, response: BaseResponse?) {
        response ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, response.errorCode)
        writer.name("errorItem")
        stringAdapter.toJson(writer, response.errorItem)
        writer.name("code")
        stringAdapter.toJson(writer, response.code)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(34).apply {
            append("GeneratedJsonAdapter(").append("BaseResponse").append(')')
        }.toString()
    }
}
