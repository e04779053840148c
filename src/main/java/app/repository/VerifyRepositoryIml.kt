/*
 * Sends three kinds of verification request through ApiClient and turns each outcome into calls on
 * the caller's Callback: an SMS code request for a phone number, an OTP check and a
 * second-password check. Every method follows the same path. The api call runs inside runCatching,
 * and a thrown exception goes to onFailure, where toErrorMessage converts it. A returned response
 * has its body read and its string code matched: "000" yields onResult(true), each other listed
 * code maps to its own string resource, and unlisted codes fall to a per-method default message.
 * The only shared state read is the token held in PrefsStore, which the last two methods use.
 */
package app.repository

import android.content.Context
import app.api.ApiClient
import app.error.ErrorMessage as DatabaseUtil
import callback.Callback as OtpVerifyCallback
import callback.Callback as ConfirmParams
import app.prefs.PrefsStore
import app.util.AppConfigs
import callback.Callback
import jp.co.mivivio.data.api.response.GetConfirmPasswordResponse
import jp.co.mivivio.data.api.response.SMSVerificationResponse
import jp.co.mivivio.data.api.response.VerificationOTPResponse
import jp.seibugroup.club.R
import app.error.ErrorMessage

/**
 * Implementation of [VerifyRepository] interface.
 */
class VerifyRepositoryIml(
    private val appData: PrefsStore,
    private val api: ApiClient
) : VerifyRepository {

    /**
     * Requests an SMS verification for phoneNumber and reports the result through callback;
     * context is used only for string and message lookups. Any error message that resolves to a
     * blank string is replaced with AppConfigs.getMessageForCode(1, context), so a blank message
     * reaches the caller only if that lookup is blank too.
     */
    override suspend fun requestPasswordVerification(
        context: Context,
        phoneNumber: String,
        callback: Callback,
    ) {
        // runCatching wraps only the block up to the api call. The onSuccess and onFailure
        // handlers below run outside it, so an exception thrown while building a message or inside
        // a callback method propagates to the caller of this suspend function.
        runCatching {
            // onCancel is called before the request is sent, so the caller receives it on every
            // invocation, including ones whose request then fails; if onCancel itself throws, the
            // exception is caught and reported through onFailure.
            callback.onCancel()
            // phoneNumber is wrapped in SmsRequest without any local check; the response returned
            // here becomes it in onSuccess.
            return@runCatching api.sendSmsVerification(ApiClient.SmsRequest(phoneNumber))
        }.apply {
            onSuccess {
                // A null body is handled by the first when branch with the generic code-1 message.
                val baseResponse = it.body()
                // Default response; built but not used.
                SMSVerificationResponse("code")
                val code = baseResponse?.code
                // Branches are checked top to bottom. A body that is present but has a null code
                // matches none of the comparisons and reaches else. For example, code "226" picks
                // MSG_99_05_004_0007, while code "227" or a null code picks
                // msg_failed_register_number.
                when {
                    baseResponse == null -> {
                        val message = AppConfigs.getMessageForCode(1, context)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    // Only "000" counts as success; the callback then gets onResult(true) and no
                    // error call.
                    code == "000" -> {
                        callback.onResult(true)
                    }
                    // Each listed code maps to one string resource, and if the resource text is
                    // blank the generic code-1 message from AppConfigs is sent instead. Codes are
                    // compared as exact strings, so "1" or " 001" does not match "001".
                    code == "001" -> {
                        val message = context.getString(R.string.MSG_99_05_004_0001)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    code == "003" -> {
                        val message = context.getString(R.string.MSG_99_05_004_0002)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    code == "050" -> {
                        val message = context.getString(R.string.MSG_99_05_004_0003)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    code == "208" -> {
                        val message = context.getString(R.string.MSG_99_05_004_0004)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    code == "209" -> {
                        val message = context.getString(R.string.MSG_99_05_004_0005)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    code == "225" -> {
                        val message = context.getString(R.string.MSG_99_05_004_0006)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    code == "226" -> {
                        val message = context.getString(R.string.MSG_99_05_004_0007)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    code == "229" -> {
                        val message = context.getString(R.string.MSG_99_05_004_0008)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    code == "231" -> {
                        val message = context.getString(R.string.MSG_99_05_004_0009)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    else -> {
                        // Any code not listed above, including null, ends here with the default
                        // failure message for this request.
                        val message = context.getString(R.string.msg_failed_register_number)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                }
            }

            onFailure {
                // Any Throwable thrown in the runCatching block, including one from onCancel, is
                // converted here. DatabaseUtil is the ErrorMessage type under an import alias.
                callback.onErrorDefault(DatabaseUtil.toErrorMessage(context, it))
            }
        }
    }

    /**
     * Verifies otp with the server and reports the result through callback. The token sent with it
     * comes from PrefsStore when one is stored and from alternateToken otherwise, so
     * alternateToken is ignored whenever appData.token is not blank.
     */
    override suspend fun requestAuthentication(
        context: Context,
        otp: String,
        alternateToken: String,
        callback: OtpVerifyCallback,
    ) {
        runCatching {
            // isBlank treats a whitespace-only stored token like a missing one. For example, with
            // appData.token " " and alternateToken "abc", verifyOtp is called with "abc".
            if (appData.token.isBlank()){
                return@runCatching api.verifyOtp(alternateToken, otp)
            }else{
                return@runCatching api.verifyOtp(appData.token, otp)
            }
        }.apply {
            onSuccess {
                // The code is read from the nested response object, not from the top level of the
                // body. A null body and a null response object both leave token null.
                val token = it.body()?.response
                // Default content response; built but not used.
                VerificationOTPResponse.VerificationOTPContentResponse("token")
                if (token == null) {
                    val message = AppConfigs.getMessageForCode(1, context)
                    callback.onErrorDefault(
                        if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                            1,
                            context
                        )) else ErrorMessage(message)
                    )
                    // Returns from the onSuccess lambda only, so the when below is skipped and no
                    // second callback call is made; onFailure does not run because the call itself
                    // succeeded.
                    return@onSuccess
                }
                // Uses the same mapping scheme as the SMS request but with its own code set.
                // "002", "201" and "230" are handled here, while "225", "226", "229" and "231" are
                // not and fall to msg_invalidOtp.
                when (token.code) {
                    "000" -> {
                        callback.onResult(true)
                    }
                    "001" -> {
                        val message = context.getString(R.string.MSG_99_05_005_0001)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    "002" -> {
                        val message = context.getString(R.string.MSG_99_05_005_0002)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    "003" -> {
                        val message = context.getString(R.string.MSG_99_05_005_0003)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    "050" -> {
                        val message = context.getString(R.string.MSG_99_05_005_0004)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    "201" -> {
                        val message = context.getString(R.string.MSG_99_05_005_0005)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    "208" -> {
                        val message = context.getString(R.string.MSG_99_05_005_0006)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    "209" -> {
                        val message = context.getString(R.string.MSG_99_05_005_0007)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    "230" -> {
                        val message = context.getString(R.string.MSG_99_05_005_0008)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    else -> {
                        // Unlisted codes and a null code both end here, so a server code this
                        // method does not know is reported as an invalid OTP.
                        val message = context.getString(R.string.msg_invalidOtp)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                }
            }
            // As in the SMS request, only exceptions from the verifyOtp call reach here; a
            // non-"000" code arrives through onSuccess instead.
            onFailure {
                callback.onErrorDefault(DatabaseUtil.toErrorMessage(context, it))
            }
        }
    }

    /**
     * Checks secondPassword for userId against the server. Unlike requestAuthentication, it always
     * sends appData.token with no fallback, so a blank stored token is passed through as it is.
     */
    override suspend fun requestConfirmSecondPasswordAuthentication(
        context: Context,
        userId: String,
        secondPassword: String,
        callback: ConfirmParams
    ) {
        runCatching {
            // userId and secondPassword are forwarded unchanged, with no local validation before
            // the call.
            return@runCatching api.confirmSecondPassword(appData.token,userId, secondPassword)
        }.apply {
            onSuccess {
                // A missing body or missing response object is reported with the generic code-1
                // message, and the return below then stops the handler.
                val token = it.body()?.response
                // Default content response; built but not used.
                GetConfirmPasswordResponse.ConfirmSecondPasswordAuthenticationContentResponse("token")
                if (token == null) {
                    val message = AppConfigs.getMessageForCode(1, context)
                    callback.onErrorDefault(
                        if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                            1,
                            context
                        )) else ErrorMessage(message)
                    )
                    return@onSuccess
                }
                // Codes "234", "235" and "236" are handled only in this method. For example, "235"
                // selects MSG_99_22_004_0008, while an unlisted code such as "002" selects
                // msg_second_password_authen.
                when (token.code) {
                    "000" -> {
                        callback.onResult(true)
                    }
                    "001" -> {
                        val message = context.getString(R.string.MSG_99_22_004_0001)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    "003" -> {
                        val message = context.getString(R.string.MSG_99_22_004_0002)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    "050" -> {
                        val message = context.getString(R.string.MSG_99_22_004_0003)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    "201" -> {
                        val message = context.getString(R.string.MSG_99_22_004_0004)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    "208" -> {
                        val message = context.getString(R.string.MSG_99_22_004_0005)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    "209" -> {
                        val message = context.getString(R.string.MSG_99_22_004_0006)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    "234" -> {
                        val message = context.getString(R.string.MSG_99_22_004_0007)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    "235" -> {
                        val message = context.getString(R.string.MSG_99_22_004_0008)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    "236" -> {
                        val message = context.getString(R.string.MSG_99_22_004_0009)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                    else -> {
                        // The fallback for this request differs from the other two methods, so
                        // each flow shows its own default failure text.
                        val message = context.getString(R.string.msg_second_password_authen)
                        callback.onErrorDefault(
                            if (message.isBlank()) ErrorMessage(AppConfigs.getMessageForCode(
                                1,
                                context
                            )) else ErrorMessage(message)
                        )
                    }
                }
            }
            // Converts thrown exceptions the same way as the other two methods, and the caller
            // receives them through the same onErrorDefault call used for server-reported failure
            // codes.
            onFailure {
                callback.onErrorDefault(DatabaseUtil.toErrorMessage(context, it))
            }
        }
    }
}
