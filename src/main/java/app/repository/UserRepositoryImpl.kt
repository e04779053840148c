/*
 * Implements UserRepository over a PrefsStore and an ApiClient. The non-suspend members forward
 * straight to flag reads and writes on the store. The suspend calls read the stored token, return
 * an empty or null result without any network call when it is empty, and otherwise pass it to the
 * API. A response code of "000" is the success case throughout. getUserInfo copies the response
 * into a Member2 and also saves its credit flag to shared preferences, while login turns each
 * response code into a LoginResult with a localized message.
 */
package app.repository

import android.content.Context
import app.api.ApiClient
import auth.LoginResult
import jp.co.mivivio.data.api.response.CheckLoginStatusResponse
import jp.co.mivivio.data.api.response.GetUserInfoResponse
import jp.co.mivivio.data.api.response.LoginResponse
import jp.co.mivivio.data.api.response.PointResponse
import jp.co.mivivio.data.api.response.model.LoginData
import jp.seibugroup.club.R
import logging.ErrorLogger
import app.model.UserInfo.Member2
import app.prefs.PrefsStore

/**
 * The injected context is used for the string lookup in isLogin; getUserInfo and login use the
 * context passed to them instead.
 */
class UserRepositoryImpl(
        private val appData: PrefsStore,
        private val api: ApiClient,
        private val context: Context,
) : UserRepository {

    override fun isFirstLaunch() =
            appData.readFlagFive

    override fun isServiceAvailable() =
            appData.readFlagTwo

    override fun clearSession() =
            appData.setFlagOne()

    override fun isTermsAgreed() = appData.readFlagOne()

    override fun logout() = appData.setFlagTwo()

    override suspend fun isLogin(): Pair<String, Boolean> {
        // With no stored token the user is reported as logged out with a localized prompt, and the
        // API is never called.
        if (appData.token.isEmpty()) {
            return Pair(context.getString(R.string.login_again), false)
        }
        val responseLogin = api.checkLoginStatus(appData.token)
        // A missing body yields ("", false); anything thrown by the API call is not caught here
        // and reaches the caller.
        val body = responseLogin.body() as CheckLoginStatusResponse?
        return Pair(
                body?.response?.errorCode ?: "",
                body?.response?.code == "000"
        )
    }

    override fun clearUserCache() {
        appData.setFlagFive(false)
    }

    override suspend fun getUserInfo(
            context: Context,
            id: String,
            tradeType: Int
    ): Pair<String?, Member2?> {
        // Returns (null, null) on three paths: no token, an unsuccessful HTTP response, or any
        // exception, which is logged first. A "000" code gives (code, member), and any other code
        // gives (code, null).
        if (appData.token.isEmpty()) {
            return Pair(null, null)
        }
        try {
            val result = api.getUserInfo(id, "", appData.token, tradeType)
            if (result.isSuccessful) {
                // A null body makes the !! throw, which the catch below turns into (null, null).
                val userResponse = (result.body()!! as GetUserInfoResponse).response
                val responseCode = userResponse.code
                val member = if (responseCode == "000") {
                    val flagCredit = userResponse.flagCredit
                    // Uses the context argument, not the injected one; apply() updates the
                    // in-memory preferences at once and writes to disk in the background.
                    val pref = context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
                    val edit = pref.edit()
                    edit.putString("flag_credit", flagCredit)
                    edit.apply()
                    // Missing string fields become "", except secretFlag, flagCredit and
                    // laviewFlag, which default to "0", and codeBarcode, which falls back to a
                    // fixed default. isVerified is true only when kikuFlg is exactly "1".
                    Member2(
                            totalPoint = userResponse.totalPoint ?: "",
                            id = userResponse.id ?: "",
                            name = "${userResponse.lastName} ${userResponse.firstName}",
                            lastName = userResponse.lastName ?: "",
                            firstName = userResponse.firstName ?: "",
                            chSex = userResponse.chSex ?: "",
                            generalPoint = userResponse.generalPoint ?: "",
                            spgrPoint = userResponse.spgrPoint ?: "",
                            validPointOfThisYear = userResponse.validPointOfThisYear ?: "",
                            validPointOfTheNextYear = userResponse.validPointOfTheNextYear ?: "",
                            validSpgrPointOfThisYear = userResponse.validSpgrPointOfThisYear
                                    ?: "",
                            validSpgrPointOfTheNextYear = userResponse.validSpgrPointOfTheNextYear
                                    ?: "",
                            validPointOf3YearLater = userResponse.validPointOf3YearLater ?: "",
                            validPointOf4YearLater = userResponse.validPointOf4YearLater ?: "",
                            validPointOf5YearLater = userResponse.validPointOf5YearLater ?: "",
                            princeStatusCode = userResponse.princeStatusCode ?: "",
                            princeStatusCodeOf1YLater = userResponse.princeStatusCodeOf1YLater
                                    ?: "",
                            princeStatusCodeOf2YLater = userResponse.princeStatusCodeOf2YLater
                                    ?: "",
                            priceMedalOf1Year = userResponse.priceMedalOf1Year ?: "",
                            priceMedalOf2Year = userResponse.priceMedalOf2Year ?: "",
                            priceMedalOf3Year = userResponse.priceMedalOf3Year ?: "",
                            secretFlag = userResponse.secretFlag ?: "0",
                            isVerified = userResponse.kikuFlg == "1",
                            codeBarcode = userResponse.codeBarcode.orEmpty().let {
                                // orEmpty() first folds null into "", so a null barcode and an
                                // empty one both take the default.
                                if (it.isNotEmpty()) it else "5200"
                            },
                            flagCredit = userResponse.flagCredit ?: "0",
                            emiLastName = userResponse.emilastname ?: "",
                            emiFirstName = userResponse.emifirstname ?: "",
                            membershipStatus = userResponse.membershipStatus ?: "",
                            isMaximumNumberOfLinkedAccount = userResponse.isMaximumNumberOfLinkedAccount
                                    ?: "",
                            accountLinkedStatus = userResponse.accountLinkedStatus ?: "",
                            uid = userResponse.uid ?: "",
                            laviewFlag = userResponse.laviewFlag ?: "0",
                    )
                } else {
                    null
                }
                return Pair(responseCode, member)
            }
        } catch (e: Exception) {
            ErrorLogger.instance.log(e)
        }
        return Pair(null, null)
    }

    /**
     * Example: stored token "abc" gives "SPC-AUTH-TOKEN=abc"; with no token the result is "".
     */
    override fun getUserId() = if (appData.token.isNotEmpty()) {
        "SPC-AUTH-TOKEN=" + appData.token
    } else {
        ""
    }

    /**
     * Returns the response code of a successful HTTP call, "000" included, and "" when there is no
     * token or the HTTP call fails. A null body throws through !!, and exceptions are not caught
     * here.
     */
    override suspend fun requestPoint(uid: String): String {
        if (appData.token.isEmpty()) {
            return ""
        }

        val resultPoint = api.requestPoint(appData.token, uid)
        if (resultPoint.isSuccessful) {
            val response = (resultPoint.body()!! as PointResponse).response
            if (response.code == "000") {
                /**
                 * Do nothing
                 */
            }
            return response.code
        }
        return ""
    }

    override suspend fun login(context: Context, issaCh: String, trdUuid: String, baseNo: Int): LoginData {
        val responseBody = api.login(issaCh, trdUuid, baseNo).body() as LoginResponse?
        val response = responseBody?.response
        // passwordStgFlg is parsed before the null check below. A missing or non-numeric value
        // counts as 0, so only a parsed value of 2 leads to WEAK_PASSWORD.
        val passwordStrength = try {
            response?.passwordStgFlg?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
        // A missing body or response maps to FAILED with a generic message, since there is no code
        // to inspect.
        if (response == null) {
            return LoginData(LoginResult.FAILED, errorMsg = context.getString(R.string.MSG_98_001_0001))
        }
        // Codes 001, 002 and 204 share one message. 253 is the only code with its own result,
        // FAILED_253, and unknown codes fall to a generic login error.
        return when (response.code) {
            "000" -> {
                // Even with code "000", a null or empty token fails without a message. A token
                // with strength 2 gives WEAK_PASSWORD, which carries no token.
                if (response.token.isNullOrEmpty()) {
                    LoginData(LoginResult.FAILED)
                } else {
                    if (passwordStrength == 2)
                        LoginData(LoginResult.WEAK_PASSWORD)
                    else LoginData(LoginResult.SUCCESS, response.token)
                }
            }
            "003" -> LoginData(LoginResult.FAILED, errorMsg = context.getString(R.string.MSG_99_001_0011))
            "201" -> LoginData(LoginResult.FAILED, errorMsg = context.getString(R.string.MSG_99_001_0006))
            "001", "002", "204" -> LoginData(LoginResult.FAILED, errorMsg = context.getString(R.string.MSG_99_001_0005))
            "050" -> LoginData(LoginResult.FAILED, errorMsg = context.getString(R.string.MSG_99_001_0005_50))
            "202" -> LoginData(LoginResult.FAILED, errorMsg = context.getString(R.string.MSG_99_001_0005_2))
            "253" -> LoginData(LoginResult.FAILED_253, errorMsg = context.getString(R.string.MSG_99_001_0014))
            else -> LoginData(LoginResult.FAILED, errorMsg = context.getString(R.string.error_login001))
        }
    }
}
