/*
 * Holds the body of a login reply: a required result code plus optional token, error,
 * account-state, password-change and SMS phone fields, each mapped by a Gson annotation to an
 * upper-case key.
 */
package jp.co.mivivio.data.api.response

import com.google.gson.annotations.SerializedName as JsonName

data class LoginContentResponse(
    // 処理結果
    @JsonName("RET_CODE") val code: String,
    // ユーザーのトークン
    @JsonName("APP_TOKEN") val token: String?,
    // エラー詳細コード
    @JsonName("ERR_DETAIL_CODE") val errorCode: String?,
    // アカウント状態
    @JsonName("TY_MBR_STS") val tyMbrSts: String?,
    // エラー項目
    @JsonName("ERR_ITEM") val errorItem: String?,
    // パスワード変更要求フラグ
    @JsonName("PW_STR_FLG") val passwordStgFlg: String?,
    // SMS電話番号フラグ
    @JsonName("SMS_TELNO_FLG") val smsTelnoFlg: String?,
    // SMS電話番号（マスク）
    @JsonName("SMS_TELNO_MASK") val smsTelnoMask: String?
)
