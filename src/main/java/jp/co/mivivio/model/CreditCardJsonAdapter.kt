/*
 * Converts JSON objects to and from CreditCard using twelve nullable string properties keyed by
 * their Kotlin names. fromJson reads each known key with a shared nullable String adapter, so a
 * JSON null is kept as null rather than rejected. It records in a bit mask which keys appeared and
 * then picks a constructor. When all twelve appeared it calls the plain constructor. Otherwise it
 * calls Kotlin's defaults constructor, found by reflection once and cached in constructorRef, so
 * that absent keys get the empty-string default. toJson always writes all twelve keys, emitting
 * null values as JSON null.
 */
package jp.co.mivivio.model

import com.squareup.moshi.internal.Util as AdapterUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CreditCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreditCard>() {
  /**
   * The position in this list is the index selectName returns, from 0 for
   * "paymentMethodRegistrationCode" to 11 for "isSecondPasswordAuthentication". It also fixes the
   * mask bit each branch clears. The key "creditCardImageURL" lands in the local
   * creditCardImageUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paymentMethodRegistrationCode",
      "payments", "creditId", "creditAttrCd", "creditName", "creditAttrName",
      "creditCardCompanyLogoUrl", "creditCardImageURL", "creditCardNoMask",
      "creditCardValidityPeriod", "flagCreditCardValidityPeriod",
      "isSecondPasswordAuthentication")

  /**
   * This one nullable String adapter serves every property.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentMethodRegistrationCode")

  @Volatile
  private var constructorRef: Constructor<CreditCard>? = null

  override fun fromJson(reader: JsonReader): CreditCard? {
    var paymentMethodRegistrationCode: String? = null
    var payments: String? = null
    var creditId: String? = null
    var creditAttrCd: String? = null
    var creditName: String? = null
    var creditAttrName: String? = null
    var creditCardCompanyLogoUrl: String? = null
    var creditCardImageUrl: String? = null
    var creditCardNoMask: String? = null
    var creditCardValidityPeriod: String? = null
    var flagCreditCardValidityPeriod: String? = null
    var isSecondPasswordAuthentication: String? = null
    // Starts with all bits set, and each key read clears bit i for option index i. A key that is
    // present with a null value still clears its bit. Example: {"creditId":"X","creditName":null}
    // clears bits 2 and 4, giving 0xffffffeb, so creditName ends up null while the ten absent
    // properties get "".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // No null check here, unlike the non-null adapters: an explicit JSON null replaces the
          // "" default with null. A repeated key overwrites the earlier value.
          paymentMethodRegistrationCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          payments = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          creditId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          creditAttrCd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          creditName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          creditAttrName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          creditCardCompanyLogoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          creditCardImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          creditCardNoMask = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          creditCardValidityPeriod = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          flagCreditCardValidityPeriod = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          isSecondPasswordAuthentication = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 means bits 0 to 11 are all cleared, so every property, including any nulls, came
    // from JSON and no default is needed.
    return if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CreditCard(
          paymentMethodRegistrationCode = paymentMethodRegistrationCode,
          payments = payments,
          creditId = creditId,
          creditAttrCd = creditAttrCd,
          creditName = creditName,
          creditAttrName = creditAttrName,
          creditCardCompanyLogoUrl = creditCardCompanyLogoUrl,
          creditCardImageURL = creditCardImageUrl,
          creditCardNoMask = creditCardNoMask,
          creditCardValidityPeriod = creditCardValidityPeriod,
          flagCreditCardValidityPeriod = flagCreditCardValidityPeriod,
          isSecondPasswordAuthentication = isSecondPasswordAuthentication
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("unchecked_cast")
      val localConstructor: Constructor<CreditCard> = this.constructorRef ?:
          CreditCard::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments whose bit is still set in mask0 are ignored in favour of "". The trailing null
      // fills the marker slot.
      localConstructor.newInstance(
          paymentMethodRegistrationCode,
          payments,
          creditId,
          creditAttrCd,
          creditName,
          creditAttrName,
          creditCardCompanyLogoUrl,
          creditCardImageUrl,
          creditCardNoMask,
          creditCardValidityPeriod,
          flagCreditCardValidityPeriod,
          isSecondPasswordAuthentication,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CreditCard?) {
    // Refuses a null CreditCard itself; null properties inside it are written normally.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentMethodRegistrationCode")
    nullableStringAdapter.toJson(writer, value.paymentMethodRegistrationCode)
    writer.name("payments")
    nullableStringAdapter.toJson(writer, value.payments)
    writer.name("creditId")
    nullableStringAdapter.toJson(writer, value.creditId)
    writer.name("creditAttrCd")
    nullableStringAdapter.toJson(writer, value.creditAttrCd)
    writer.name("creditName")
    nullableStringAdapter.toJson(writer, value.creditName)
    writer.name("creditAttrName")
    nullableStringAdapter.toJson(writer, value.creditAttrName)
    writer.name("creditCardCompanyLogoUrl")
    nullableStringAdapter.toJson(writer, value.creditCardCompanyLogoUrl)
    writer.name("creditCardImageURL")
    nullableStringAdapter.toJson(writer, value.creditCardImageURL)
    writer.name("creditCardNoMask")
    nullableStringAdapter.toJson(writer, value.creditCardNoMask)
    writer.name("creditCardValidityPeriod")
    nullableStringAdapter.toJson(writer, value.creditCardValidityPeriod)
    writer.name("flagCreditCardValidityPeriod")
    nullableStringAdapter.toJson(writer, value.flagCreditCardValidityPeriod)
    writer.name("isSecondPasswordAuthentication")
    nullableStringAdapter.toJson(writer, value.isSecondPasswordAuthentication)
    writer.endObject()
  }

  /**
   * 32 = 21 for "GeneratedJsonAdapter(" + 10 for "CreditCard" + 1 for ")".
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CreditCard").append(')') }
}
