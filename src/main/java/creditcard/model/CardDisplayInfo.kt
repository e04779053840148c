package creditcard.model

import app.model.UserInfo
import java.text.DecimalFormat

// Lớp cơ sở cho thông tin hiển thị của thẻ
open class CardDisplayInfo(
    val cardId: String?,
    val name: String?,
    val number: String?,
    val expiry: String?,
    val holderName: String?,
    val amount: String?,
    val limit: String?,
    val point: String?,
    val bonusPoint: String?,
    val cashback: String?,
    val payment: String?,
    val fee: String?,
    val expiryYear: String?,
    val expiryMonth: String?,
    val brandCode: String?,
    val imageUrl: String?,
    val colorCode: String?,
    val status: String?,
    val statusText: String?,
    val isDefault: Boolean,
    val description: String?,
    // Không được lưu thành thuộc tính
    extra: String?,
    val lastUpdated: String?,
    val updatedAt: String?,
    val note: String?
) {
    /** The member's credit status (flagCredit) at the time the card was shown. */
    var creditStatus: String? = null

    companion object {
        fun create(isEmi: Boolean, info: UserInfo) = CardDisplayFactory.create(isEmi, info)
    }

    object CardDisplayFactory {
        fun create(isEmi: Boolean, info: UserInfo): CardDisplayInfo {
            // Any UserInfo that is not Member2 gives a null memberInfo, so every field is null and
            // the defaulted points read "0".
            val memberInfo = info as? UserInfo.Member2
            return if (isEmi) {
                // With isEmi the name is emiFirstName and emiLastName joined by one space; if
                // memberInfo is null the name is null, not " ".
                CardDisplayInfoByFullName(
                    memberInfo?.memberId,
                    memberInfo?.let { "${it.emiFirstName} ${it.emiLastName}" },
                    if (memberInfo == null || memberInfo.totalPoint == "") "0" else memberInfo.totalPoint,
                    if (memberInfo == null || memberInfo.generalPoint == "") "0" else memberInfo.generalPoint,
                    if (memberInfo == null || memberInfo.spgrPoint == "") "0" else memberInfo.spgrPoint,
                    if (memberInfo == null || memberInfo.validPointOfThisYear == "") "0" else memberInfo.validPointOfThisYear,
                    if (memberInfo == null || memberInfo.validPointOfNextYear == "") "0" else memberInfo.validPointOfNextYear,
                    if (memberInfo == null || memberInfo.validSpgrPointOfThisYear == "") "0" else memberInfo.validSpgrPointOfThisYear,
                    if (memberInfo == null || memberInfo.validSpgrPointOfNextYear == "") "0" else memberInfo.validSpgrPointOfNextYear,
                    memberInfo?.validPointOf3YearLater,
                    memberInfo?.validPointOf4YearLater,
                    memberInfo?.validPointOf5YearLater,
                    memberInfo?.princeStatusCode,
                    memberInfo?.princeStatusCodeOf1YLater,
                    memberInfo?.princeStatusCodeOf2YLater,
                    memberInfo?.priceMedalOf1Year,
                    memberInfo?.priceMedalOf2Year,
                    memberInfo?.priceMedalOf3Year,
                    memberInfo?.secretFlag,
                    memberInfo?.isVerified ?: false,
                    memberInfo?.barcode ?: "",
                    memberInfo?.gender ?: "",
                    memberInfo?.membershipStatus,
                    memberInfo?.accountLinkedStatus,
                    memberInfo?.laviewFlag
                )
            } else {
                // Same argument order as the EMI branch, but the name comes from name. A missing
                // or empty spgrPoint stays "" here, where the EMI branch gives "0".
                CardDisplayInfoByName(
                    memberInfo?.memberId,
                    memberInfo?.name,
                    if (memberInfo == null || memberInfo.totalPoint == "") "0" else memberInfo.totalPoint,
                    if (memberInfo == null || memberInfo.generalPoint == "") "0" else memberInfo.generalPoint,
                    if (memberInfo == null || memberInfo.spgrPoint == "") "" else memberInfo.spgrPoint,
                    if (memberInfo == null || memberInfo.validPointOfThisYear == "") "0" else memberInfo.validPointOfThisYear,
                    if (memberInfo == null || memberInfo.validPointOfNextYear == "") "0" else memberInfo.validPointOfNextYear,
                    if (memberInfo == null || memberInfo.validSpgrPointOfThisYear == "") "0" else memberInfo.validSpgrPointOfThisYear,
                    if (memberInfo == null || memberInfo.validSpgrPointOfNextYear == "") "0" else memberInfo.validSpgrPointOfNextYear,
                    memberInfo?.validPointOf3YearLater,
                    memberInfo?.validPointOf4YearLater,
                    memberInfo?.validPointOf5YearLater,
                    memberInfo?.princeStatusCode,
                    memberInfo?.princeStatusCodeOf1YLater,
                    memberInfo?.princeStatusCodeOf2YLater,
                    memberInfo?.priceMedalOf1Year,
                    memberInfo?.priceMedalOf2Year,
                    memberInfo?.priceMedalOf3Year,
                    memberInfo?.secretFlag,
                    memberInfo?.isVerified ?: false,
                    memberInfo?.barcode ?: "",
                    memberInfo?.gender ?: "",
                    memberInfo?.membershipStatus,
                    memberInfo?.accountLinkedStatus,
                    memberInfo?.laviewFlag
                )
            }
        }

        /**
         * Null means no value and shows "--". Empty counts as zero and shows "0". Numeric text
         * gets grouping, for example "1234567" to "1,234,567" and "-1200" to "-1,200".
         */
        fun formatAmount(value: String?): String =
            when {
                value == null -> "--"
                value.isEmpty() -> "0"
                else -> try {
                    // Only whole numbers within Long range parse. "12.5", "1,000" or a 20-digit
                    // value throw and fall through to the catch. The grouping separator follows
                    // the default locale.
                    DecimalFormat("#,###").format(value.toLong())
                } catch (_: Exception) {
                    // Any text that fails to parse is shown exactly as received.
                    value
                }
            }
    }
}

/** The card of the standard build; PointStatusPopup shows it with the point detail. */
open class CardDisplayStatus(
    cardId: String?, name: String?, number: String?, expiry: String?, holderName: String?, amount: String?,
    limit: String?, point: String?, bonusPoint: String?, cashback: String?, payment: String?, fee: String?,
    expiryYear: String?, expiryMonth: String?, brandCode: String?, imageUrl: String?, colorCode: String?,
    status: String?, statusText: String?, isDefault: Boolean, description: String?, extra: String?,
    lastUpdated: String?, updatedAt: String?, note: String?
) : CardDisplayInfo(cardId, name, number, expiry, holderName, amount, limit, point, bonusPoint, cashback, payment,
    fee, expiryYear, expiryMonth, brandCode, imageUrl, colorCode, status, statusText, isDefault, description, extra,
    lastUpdated, updatedAt, note)

/** The card of the EMI build; PointStatusPopup shows it as yearly rows. */
open class CardDisplayEmi(
    cardId: String?, name: String?, number: String?, expiry: String?, holderName: String?, amount: String?,
    limit: String?, point: String?, bonusPoint: String?, cashback: String?, payment: String?, fee: String?,
    expiryYear: String?, expiryMonth: String?, brandCode: String?, imageUrl: String?, colorCode: String?,
    status: String?, statusText: String?, isDefault: Boolean, description: String?, extra: String?,
    lastUpdated: String?, updatedAt: String?, note: String?
) : CardDisplayInfo(cardId, name, number, expiry, holderName, amount, limit, point, bonusPoint, cashback, payment,
    fee, expiryYear, expiryMonth, brandCode, imageUrl, colorCode, status, statusText, isDefault, description, extra,
    lastUpdated, updatedAt, note)

typealias CardDisplayInfoByName = CardDisplayStatus
typealias CardDisplayInfoByFullName = CardDisplayEmi

private val UserInfo.Member2.memberId get() = id
private val UserInfo.Member2.validPointOfNextYear get() = validPointOfTheNextYear
private val UserInfo.Member2.validSpgrPointOfNextYear get() = validSpgrPointOfTheNextYear
private val UserInfo.Member2.barcode get() = codeBarcode
private val UserInfo.Member2.gender get() = chSex
