package jp.co.mivivio.model.request

import com.squareup.moshi.JsonClass

/**
 * クレジット情報アクセス:リクエストクラス
 *
 * @property cAccessToken     - アクセストークン
 * @property creditNoMask     - クレジットカード番号（マスク）
 * @property creditYukoKigen  - クレジット有効期限
 * @property cvv              - CVVコード
 */
@JsonClass(generateAdapter = true)
data class AccessCreditRequest(
    val cAccessToken: String,
    val creditNoMask: String,
    val creditYukoKigen: String,
    val cvv: String
)
