/*
 * Holds one payment card's registration data as twelve nullable strings, each defaulting to the
 * empty string, and implements Serializable. The uppercase JsonName values are Gson SerializedName
 * keys. The Moshi annotation asks for a dedicated adapter, and that adapter keys each property by
 * its Kotlin name instead.
 */
package jp.co.mivivio.model

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CreditCard(
        @field:JsonName("KESSAI_METHOD_NO") val paymentMethodRegistrationCode: String? = "",
        @field:JsonName("KESSAI_TYPE") val payments: String? = "",
        @field:JsonName("CREDIT_ID") val creditId: String? = "",
        @field:JsonName("CREDIT_ATTR_CD") val creditAttrCd: String? = "",
        @field:JsonName("CREDIT_NAME") val creditName: String? = "",
        @field:JsonName("CREDIT_ATTR_NAME") val creditAttrName: String? = "",
        @field:JsonName("CREDIT_LOGO_URL") val creditCardCompanyLogoUrl: String? = "",
        @field:JsonName("CREDIT_CARD_LOGO_URL") val creditCardImageURL: String? = "",
        @field:JsonName("CREDIT_NO_MASK") val creditCardNoMask: String? = "",
        @field:JsonName("CREDIT_YUKO_KIGEN") val creditCardValidityPeriod: String? = "",
        @field:JsonName("CREDIT_YUKO_CHK") val flagCreditCardValidityPeriod: String? = "",
        @field:JsonName("SUB_AUTH_TYPE") val isSecondPasswordAuthentication: String? = "",
) : Serializable
