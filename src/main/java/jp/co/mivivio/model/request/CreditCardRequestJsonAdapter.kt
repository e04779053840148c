/*
 * Reads and writes CreditCardRequest as a JSON object of eight string members through Moshi's
 * streaming JsonReader and JsonWriter. fromJson starts every member at the empty string, so an
 * absent name keeps that value and no member is ever reported missing. The first six members
 * accept an explicit JSON null and keep it, while authPasswordUse and authPassword reject null
 * with unexpectedNull. toJson writes all eight names in a fixed order, using the nullable adapter
 * for the first six.
 */
package jp.co.mivivio.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * クレジットカード情報:リクエストモデルアダプタクラス
 *
 */
@Suppress("DEPRECATION")
class CreditCardRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreditCardRequest>() {

    /**
     * Positions 0 to 7 must match the when branches in fromJson; names not in this list yield -1
     * and are skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("accountMethod", "accountType", "cardCompanyID", "creditAttrCd", "creditCardNoMask", "expiryDate", "authPasswordUse", "authPassword")

    /**
     * Both adapters come from the same String lookup; only the declared Kotlin nullability
     * differs, which decides whether a null result is kept or turned into an error below.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accountMethod")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "authPasswordUse")

    /**
     * GsonのfromJsonに相当
     *
     */
    override fun fromJson(reader: JsonReader): CreditCardRequest {
        // 未指定の項目はデフォルト値（空文字）のまま
        var accountMethod: String? = ""
        var accountType: String? = ""
        var cardCompanyID: String? = ""
        var creditAttrCd: String? = ""
        var creditCardNoMask: String? = ""
        var expiryDate: String? = ""
        var authPasswordUse: String = ""
        var authPassword: String = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here replaces the empty default, so {"accountType":null} gives
                // accountType == null, whereas omitting the name leaves "".
                0 -> accountMethod = nullableStringAdapter.fromJson(reader)
                1 -> accountType = nullableStringAdapter.fromJson(reader)
                2 -> cardCompanyID = nullableStringAdapter.fromJson(reader)
                3 -> creditAttrCd = nullableStringAdapter.fromJson(reader)
                4 -> creditCardNoMask = nullableStringAdapter.fromJson(reader)
                5 -> expiryDate = nullableStringAdapter.fromJson(reader)
                6 -> {
                    // Unlike the six members above, a JSON null here throws, even though leaving
                    // the name out entirely is allowed and yields "".
                    authPasswordUse = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authPasswordUse", "authPasswordUse", reader)
                }
                7 -> {
                    authPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authPassword", "authPassword", reader)
                }
            }
        }
        reader.endObject()

        // No missingProperty checks are needed because every local already holds a value from its
        // default.
        return CreditCardRequest(
            accountMethod = accountMethod,
            accountType = accountType,
            cardCompanyID = cardCompanyID,
            creditAttrCd = creditAttrCd,
            creditCardNoMask = creditCardNoMask,
            expiryDate = expiryDate,
            authPasswordUse = authPasswordUse,
            authPassword = authPassword
        )
    }

    /**
     * GsonのtoJsonに相当
     *
     */
    override fun toJson(writer: JsonWriter, value_: CreditCardRequest?) {
        // A null request is rejected outright; writing a nullable value needs this adapter wrapped
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accountMethod")
        nullableStringAdapter.toJson(writer, value_.accountMethod)
        writer.name("accountType")
        nullableStringAdapter.toJson(writer, value_.accountType)
        writer.name("cardCompanyID")
        nullableStringAdapter.toJson(writer, value_.cardCompanyID)
        writer.name("creditAttrCd")
        nullableStringAdapter.toJson(writer, value_.creditAttrCd)
        writer.name("creditCardNoMask")
        nullableStringAdapter.toJson(writer, value_.creditCardNoMask)
        writer.name("expiryDate")
        nullableStringAdapter.toJson(writer, value_.expiryDate)
        writer.name("authPasswordUse")
        stringAdapter.toJson(writer, value_.authPasswordUse)
        writer.name("authPassword")
        stringAdapter.toJson(writer, value_.authPassword)
        writer.endObject()
    }

    /**
     * The capacity 39 is 21 characters for "GeneratedJsonAdapter(", 17 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString() = (
        buildString(39) {
            append("GeneratedJsonAdapter(")
            append("CreditCardRequest")
            append(')')
        }
    )
}
