/*
 * Reads and writes AccessCreditRequest as a JSON object of four string members through Moshi's
 * streaming JsonReader and JsonWriter. fromJson matches each name by its index in a fixed options
 * list and reads it with one shared String adapter. It skips unknown names and builds the request
 * only after the object closes. All four members are required and non-null, and toJson writes them
 * in the same fixed order.
 */
package jp.co.mivivio.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * クレジット情報アクセス:リクエストモデルアダプタクラス
 *
 */
@Suppress("DEPRECATION")
class AccessCreditRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessCreditRequest>() {

    /**
     * Indexes 0 to 3 here must stay in step with the when branches in fromJson; selectName returns
     * -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cAccessToken", "creditNoMask", "creditYukoKigen", "cvv")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cAccessToken")

    /**
     * GsonのfromJsonに相当
     *
     */
    override fun fromJson(reader: JsonReader): AccessCreditRequest {
        // Null means the member has not been seen yet, which lets the constructor call below tell
        // an absent member apart; a repeated name simply overwrites the earlier value.
        var cAccessToken: String? = null
        var creditNoMask: String? = null
        var creditYukoKigen: String? = null
        var cvv: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null, as in {"cAccessToken":null}, fails here with
                    // unexpectedNull rather than later with missingProperty.
                    cAccessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cAccessToken", "cAccessToken", reader)
                }
                1 -> {
                    creditNoMask = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creditNoMask", "creditNoMask", reader)
                }
                2 -> {
                    creditYukoKigen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creditYukoKigen", "creditYukoKigen", reader)
                }
                3 -> {
                    cvv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cvv", "cvv", reader)
                }
                -1 -> {
                    // Both the unknown name and its whole value, even a nested object, are
                    // consumed so the loop stays on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For input lacking "cvv", the first three checks pass and missingProperty is thrown for
        // cvv.
        return AccessCreditRequest(
            cAccessToken ?: throw Util.missingProperty("cAccessToken", "cAccessToken", reader),
            creditNoMask ?: throw Util.missingProperty("creditNoMask", "creditNoMask", reader),
            creditYukoKigen ?: throw Util.missingProperty("creditYukoKigen", "creditYukoKigen", reader),
            cvv ?: throw Util.missingProperty("cvv", "cvv", reader)
        )
    }

    /**
     * GsonのtoJsonに相当
     *
     */
    override fun toJson(writer: JsonWriter, value_: AccessCreditRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cAccessToken")
        stringAdapter.toJson(writer, value_.cAccessToken)
        writer.name("creditNoMask")
        stringAdapter.toJson(writer, value_.creditNoMask)
        writer.name("creditYukoKigen")
        stringAdapter.toJson(writer, value_.creditYukoKigen)
        writer.name("cvv")
        stringAdapter.toJson(writer, value_.cvv)
        writer.endObject()
    }

    /**
     * The capacity 41 equals the result length: 21 characters for "GeneratedJsonAdapter(", 19 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString() = (
        buildString(41) {
            append("GeneratedJsonAdapter(")
            append("AccessCreditRequest")
            append(')')
        }
    )
}
