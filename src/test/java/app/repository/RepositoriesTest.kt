/*
 * Runs the app's repositories over real HTTP against a local ApiServer, sharing one encrypted
 * preference store. The token in that store decides whether the server sees a verified login.
 * Callback-style repositories run through call, which passes a fresh Recorder into a blocking
 * block and returns it. Tests then read the order of the callbacks and the last values they
 * carried. logIn goes through password, SMS and OTP before it stores the token, because a token
 * stored after the password step alone is not yet accepted. Message assertions compare against the
 * app's string resources rather than fixed text.
 */
package app.repository

import android.content.Context
import android.net.ConnectivityManager
import api.ApiConfig
import app.error.ErrorMessage
import app.model.CreditCardData
import app.prefs.AppDataConfig
import app.prefs.EncryptedPrefsStore
import auth.LoginResult
import callback.Callback
import interceptor.AppInterceptor
import jp.co.mivivio.model.request.CreditCardRequest
import jp.seibugroup.club.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import strings.DefaultStringProvider

/** The repositories' calls, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = ApiServer().start()
    private val api = AppInterceptor().let { it.apiClient(ApiConfig(server.baseUrl), it.okHttpClient(context)) }
    private val prefs = EncryptedPrefsStore(context, AppDataConfig())
    private val verify = VerifyRepositoryIml(prefs, api)
    /**
     * cards reads the token from prefs, as the expired-token test shows, so each test sets
     * prefs.token before using it.
     */
    private val cards = CardRepositoryImpl(prefs, api)

    /** Records what a repository reports, in order. */
    private class Recorder : Callback {
        // Callback names in the order they arrived; result, message and code keep only the latest
        // values given.
        val events = mutableListOf<String>()
        var result: Any? = null
        var message: Any? = null
        var code: String? = null

        override fun onStart() {
            events += "start"
        }

        override fun onResult(result: Any?) {
            events += "result"
            this.result = result
        }

        override fun onError(error: ErrorMessage, code: String?) {
            events += "error"
            message = error.message
            this.code = code
        }

        override fun onCancel() {
            events += "cancel"
        }
    }

    /**
     * A new Recorder per call keeps events from mixing between calls. runBlocking makes the
     * suspend block finish before the Recorder is returned.
     */
    private fun call(block: suspend (Recorder) -> Unit) = Recorder().also { runBlocking { block(it) } }

    private fun message(id: Int) = context.getString(id)

    /**
     * Logs in as the login and OTP screens do, from a logged-out state; the one-time code is the
     * one the server sent.
     */
    private fun logIn() {
        prefs.token = ""
        val token = runBlocking { UserRepositoryImpl(prefs, api, context).login(context, "A0001", "hanako2024", 1).token!! }
        call { verify.requestPasswordVerification(context, token, it) }
        // The OTP is read from sentSms under the member's phone number, which
        // requestPasswordVerification fills. getValue throws if no SMS was sent, so these two
        // calls must stay in this order.
        call { verify.requestAuthentication(context, server.sentSms.getValue("09012345678"), token, it) }
        // The token is stored only after the OTP is accepted; storing it right after the password
        // step leaves isLogin reporting false.
        prefs.token = token
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun loginWithTheRightPasswordGivesAToken() = runBlocking<Unit> {
        val login = UserRepositoryImpl(prefs, api, context).login(context, "A0001", "hanako2024", 1)
        assertEquals(LoginResult.SUCCESS, login.type)
        // A token counts as live only if the server recorded a session under it.
        assertTrue(server.sessions.containsKey(login.token))
    }

    @Test
    fun loginFailuresGiveTheirResults() = runBlocking<Unit> {
        val users = UserRepositoryImpl(prefs, api, context)
        val wrong = users.login(context, "A0001", "wrong", 1)
        assertEquals(LoginResult.FAILED, wrong.type)
        // A wrong password gives FAILED with the MSG_99_001_0005 text. The other member's password
        // is one the server answers with WEAK_PASSWORD instead of SUCCESS.
        assertEquals(context.getString(R.string.MSG_99_001_0005), wrong.errorMsg)
        assertEquals(LoginResult.WEAK_PASSWORD, users.login(context, "B0002", "taro1", 1).type)
    }

    @Test
    fun loginCheckAtBootNeedsAVerifiedToken() = runBlocking<Unit> {
        val users = UserRepositoryImpl(prefs, api, context)
        // With no token stored, isLogin returns the login_again text paired with false.
        assertEquals(Pair(context.getString(R.string.login_again), false), users.isLogin())
        prefs.token = users.login(context, "A0001", "hanako2024", 1).token!!
        // A token from the password step alone fails this check; after the SMS and OTP steps in
        // logIn, the same check passes.
        assertFalse(users.isLogin().second)
        logIn()
        assertTrue(users.isLogin().second)
    }

    @Test
    fun memberInfoNeedsAVerifiedLogin() = runBlocking<Unit> {
        val users = UserRepositoryImpl(prefs, api, context)
        prefs.token = "expired"
        // The "expired" token makes getUserInfo return code "208" and no member; after logIn the
        // code is "000".
        assertEquals(Pair("208", null), users.getUserInfo(context, "ja", 1))
        logIn()
        val (code, member) = users.getUserInfo(context, "ja", 1)
        assertEquals("000", code)
        assertEquals("山田 花子", member!!.name)
        assertEquals("1500", member.totalPoint)
        // Reading member info also writes flag_credit "1" into this SharedPreferences file.
        assertEquals("1", context.getSharedPreferences("jp.co.mivivio.manager", 0).getString("flag_credit", null))
    }

    @Test
    fun versionAndMaintenanceComeFromTheServer() = runBlocking<Unit> {
        val versions = VersionInfoImpl(api)
        // The server's default version is "1.2.11"; setting maintenanceMode in its map shows up in
        // the second element of the pair.
        assertEquals("1.2.11", versions.getLatestVersion("", "ja").first.version)
        server.maintenance["maintenanceMode"] = "1"
        assertEquals("1", versions.getLatestVersion("", "ja").second!!.maintenanceMode)
        // With the server stopped, getLatestVersion still returns a first element, whose message
        // is "App is outdated".
        server.stop()
        assertEquals("App is outdated", versions.getLatestVersion("android", "ja").first.message)
    }

    @Test
    fun articlesAndAnimationArticlesAreFetched() = runBlocking<Unit> {
        val articles = ArticleRepositoryImpl(DefaultStringProvider().database(context), api, context)
        // Feed "02" must give the articles K001 then K002, and feed "06" the animation types 1, 2
        // and 9 in exactly this order.
        assertEquals(listOf("K001", "K002"), articles.fetchArticles("02", "").map { it.kCode })
        assertEquals(listOf("1", "2", "9"), articles.fetchAnimationArticles("06", "").map { it.animeType })
    }

    @Test
    fun spotListFillsTheSpotsLookedUpByCode() = runBlocking<Unit> {
        val spots = SpotInfoRepositoryImpl(prefs, api)
        // Spot list "7" holds two spots; getSpot is called after getSpotList, which fills the
        // spots it looks up by code.
        assertEquals(2, spots.getSpotList("7").size)
        assertEquals("レストラン海", spots.getSpot("S002").name)
        assertThrows(IndexOutOfBoundsException::class.java) { spots.getSpot("S999") }
    }

    @Test
    fun smsCodeSentAfterLoginVerifiesTheLogin() {
        val token = runBlocking { UserRepositoryImpl(prefs, api, context).login(context, "A0001", "hanako2024", 1).token!! }
        val sms = call { verify.requestPasswordVerification(context, token, it) }
        // requestPasswordVerification reports onCancel then onResult and never onStart, unlike
        // submitCardResult, which reports start then result.
        assertEquals(listOf("cancel", "result"), sms.events)
        val otp = call { verify.requestAuthentication(context, server.sentSms.getValue("09012345678"), token, it) }
        assertEquals(true, otp.result)
        prefs.token = token
        assertTrue(runBlocking { UserRepositoryImpl(prefs, api, context).isLogin().second })
    }

    @Test
    fun wrongCodesGiveTheirMessages() {
        val token = runBlocking { UserRepositoryImpl(prefs, api, context).login(context, "A0001", "hanako2024", 1).token!! }
        // Before any SMS is sent, a code gets MSG_99_05_005_0002; after one is sent, a code that
        // differs from it gets MSG_99_05_005_0001.
        assertEquals(message(R.string.MSG_99_05_005_0002), call { verify.requestAuthentication(context, "000000", token, it) }.message)
        call { verify.requestPasswordVerification(context, token, it) }
        // Takes whichever of the two codes was not sent: if the server sent 111111, the test tries
        // 222222, so the code is wrong whatever was sent.
        val wrongOtp = if (server.sentSms.getValue("09012345678") == "111111") "222222" else "111111"
        assertEquals(message(R.string.MSG_99_05_005_0001), call { verify.requestAuthentication(context, wrongOtp, token, it) }.message)
        // A token the server does not know gets MSG_99_05_004_0004 at the SMS step.
        assertEquals(message(R.string.MSG_99_05_004_0004), call { verify.requestPasswordVerification(context, "unknown", it) }.message)
    }

    @Test
    fun secondPasswordIsCheckedAndLockedAfterThreeMisses() {
        logIn()
        // "246810" is this member's second password on the server; "000000" is a miss.
        assertEquals(true, call { verify.requestConfirmSecondPasswordAuthentication(context, "A0001", "246810", it) }.result)
        assertEquals(message(R.string.MSG_99_22_004_0001),
            call { verify.requestConfirmSecondPasswordAuthentication(context, "A0001", "000000", it) }.message)
        // The second miss is not checked; the third miss in a row gets the lock message
        // MSG_99_22_004_0008 instead of the miss message.
        call { verify.requestConfirmSecondPasswordAuthentication(context, "A0001", "000000", it) }
        assertEquals(message(R.string.MSG_99_22_004_0008),
            call { verify.requestConfirmSecondPasswordAuthentication(context, "A0001", "000000", it) }.message)
    }

    @Test
    fun cardListIsReadWithItsCount() {
        logIn()
        val list = call { cards.submitCardResult(context, it) }
        assertEquals(listOf("start", "result"), list.events)
        val data = list.result as CreditCardData
        // dtNums is the card count as a string, "1" for the single masked card.
        assertEquals("1", data.dtNums)
        assertEquals("************1234", data.creditCards.single().creditCardNoMask)
    }

    @Test
    fun cardListWithAnExpiredLoginGivesTheCodeTheScreenClosesOn() {
        prefs.token = "expired"
        val list = call { cards.submitCardResult(context, it) }
        assertEquals(message(R.string.MSG_99_21_001_0004), list.message)
        // The expired token gives MSG_99_21_001_0004 with code "208", the same code getUserInfo
        // returns for it.
        assertEquals("208", list.code)
    }

    @Test
    fun registeredCardIsListedAndDeletedCardIsGone() {
        logIn()
        assertTrue((call { cards.fetchPittAccessToken(context, it) }.result as String).isNotEmpty())
        // A second card whose masked number ends 5678; after registering, the list shows it after
        // the existing 1234 card.
        val request = CreditCardRequest("01", "01", "C02", "M", "************5678", "202901", "0", "")
        assertEquals(true, call { cards.registerCreditCard(context, request, it) }.result)
        assertEquals(listOf("************1234", "************5678"),
            (call { cards.submitCardResult(context, it) }.result as CreditCardData).creditCards.map { it.creditCardNoMask })
        // authenticateCard with "01" succeeds once and takes the 1234 card off the list. A second
        // call with "01" gets MSG_99_21_008_0001.
        assertEquals(true, call { cards.authenticateCard(context, "01", it) }.result)
        assertEquals(message(R.string.MSG_99_21_008_0001), call { cards.authenticateCard(context, "01", it) }.message)
        assertEquals(listOf("************5678"),
            (call { cards.submitCardResult(context, it) }.result as CreditCardData).creditCards.map { it.creditCardNoMask })
    }

    @Test
    fun paymentCodeUsesTheMembersPoints() {
        logIn()
        val barcodes = BarcodeRepositoryImpl(prefs, api)
        // Paying 1000 of the member's 1500 points gives a 12-digit code and leaves 500. Asking for
        // 1600 then exceeds that and gives MSG_99_22_001_0307 with code "250", and the balance
        // stays at 500.
        val code = call { barcodes.getBarcode(context, "01", "01", "1000", "", it) }
        assertTrue((code.result as String).matches(Regex("\\d{12}")))
        val tooMuch = call { barcodes.getBarcode(context, "01", "01", "1600", "", it) }
        assertEquals(message(R.string.MSG_99_22_001_0307), tooMuch.message)
        assertEquals("250", tooMuch.code)
        assertEquals("500", runBlocking { UserRepositoryImpl(prefs, api, context).getUserInfo(context, "ja", 1) }.second!!.totalPoint)
    }

    @Test
    fun withoutANetworkTheNetworkErrorTextIsGiven() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Robolectric then reports no active network, and the repository answers with its fixed
        // network error text.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val sms = call { verify.requestPasswordVerification(context, "token", it) }
        assertEquals("ネットワーク接続エラー、再度お試しください。", sms.message)
    }
}
