package jp.co.mivivio.model.request

import com.squareup.moshi.JsonClass

/**
 * クレジットカード情報:リクエストクラス
 *
 * @property accountMethod        - アカウント方式
 * @property accountType          - アカウント種別
 * @property cardCompanyID        - カード会社ID
 * @property creditAttrCd         - カード属性コード
 * @property creditCardNoMask     - クレジットカード番号
 * @property expiryDate           - 有効期限
 * @property authPasswordUse      - 認証アプリ利用登録
 * @property authPassword         - 認証用パスワード
 */
@JsonClass(generateAdapter = true)
data class CreditCardRequest(
    val accountMethod: String? = "",
    val accountType: String? = "",
    val cardCompanyID: String? = "",
    val creditAttrCd: String? = "",
    val creditCardNoMask: String? = "",
    val expiryDate: String? = "",
    val authPasswordUse: String = "",
    val authPassword: String = ""
)
