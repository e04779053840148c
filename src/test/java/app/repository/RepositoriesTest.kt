package app.repository

import android.content.Context
import android.net.ConnectivityManager
import api.ApiConfig
import app.api.ApiClient
import app.prefs.AppDataConfig
import app.prefs.EncryptedPrefsStore
import auth.LoginResult
import interceptor.AppInterceptor
import jp.co.mivivio.model.exception.NoNetworkConnectionException
import jp.seibugroup.club.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import strings.DefaultStringProvider

@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = ApiServer().start()
    private lateinit var api: ApiClient
    private val prefs = EncryptedPrefsStore(context, AppDataConfig())

    @Before
    fun setUp() {
        val remote = AppInterceptor()
        api = remote.apiClient(ApiConfig(server.baseUrl), remote.okHttpClient(context))
    }

    @After
    fun tearDown() = server.stop()

    /** Logs in with the SMS code the server sent, as the login and OTP screens do. */
    private fun logIn() = runBlocking<Unit> {
        val token = UserRepositoryImpl(prefs, api, context).login(context, "A0001", "hanako2024", 1).token!!
        api.sendSmsVerification(ApiClient.SmsRequest(token))
        api.verifyOtp(token, server.sentSms.getValue("09012345678"))
        prefs.token = token
    }

    @Test
    fun loginWithTheRightPasswordGivesAToken() = runBlocking<Unit> {
        val login = UserRepositoryImpl(prefs, api, context).login(context, "A0001", "hanako2024", 1)
        assertEquals(LoginResult.SUCCESS, login.type)
        assertTrue(server.sessions.containsKey(login.token))
    }

    @Test
    fun loginFailuresGiveTheirResults() = runBlocking<Unit> {
        val users = UserRepositoryImpl(prefs, api, context)
        val wrong = users.login(context, "A0001", "wrong", 1)
        assertEquals(LoginResult.FAILED, wrong.type)
        assertEquals(context.getString(R.string.MSG_99_001_0005), wrong.errorMsg)
        assertEquals(LoginResult.WEAK_PASSWORD, users.login(context, "B0002", "taro1", 1).type)
    }

    @Test
    fun loginCheckAtBootNeedsAVerifiedToken() = runBlocking<Unit> {
        val users = UserRepositoryImpl(prefs, api, context)
        assertEquals(Pair(context.getString(R.string.login_again), false), users.isLogin())
        prefs.token = users.login(context, "A0001", "hanako2024", 1).token!!
        assertFalse(users.isLogin().second)
        logIn()
        assertTrue(users.isLogin().second)
    }

    @Test
    fun memberInfoNeedsAVerifiedLogin() = runBlocking<Unit> {
        val users = UserRepositoryImpl(prefs, api, context)
        prefs.token = "expired"
        assertEquals(Pair("208", null), users.getUserInfo(context, "ja", 1))
        logIn()
        val (code, member) = users.getUserInfo(context, "ja", 1)
        assertEquals("000", code)
        assertEquals("山田 花子", member!!.name)
        assertEquals("1500", member.totalPoint)
        assertEquals("1", context.getSharedPreferences("jp.co.mivivio.manager", 0).getString("flag_credit", null))
    }

    @Test
    fun versionAndMaintenanceComeFromTheServer() = runBlocking<Unit> {
        val versions = VersionInfoImpl(api)
        assertEquals("1.2.11", versions.getLatestVersion("", "ja").first.version)
        server.maintenance["maintenanceMode"] = "1"
        assertEquals("1", versions.getLatestVersion("", "ja").second!!.maintenanceMode)
        server.stop()
        assertEquals("App is outdated", versions.getLatestVersion("android", "ja").first.message)
    }

    @Test
    fun articlesAndAnimationArticlesAreFetched() = runBlocking<Unit> {
        val articles = ArticleRepositoryImpl(DefaultStringProvider().database(context), api, context)
        assertEquals(listOf("K001", "K002"), articles.fetchArticles("02", "").map { it.kCode })
        assertEquals(listOf("1", "2", "9"), articles.fetchAnimationArticles("06", "").map { it.animeType })
    }

    @Test
    fun spotListFillsTheSpotsLookedUpByCode() = runBlocking<Unit> {
        val spots = SpotInfoRepositoryImpl(prefs, api)
        assertEquals(2, spots.getSpotList("7").size)
        assertEquals("レストラン海", spots.getSpot("S002").name)
        assertThrows(IndexOutOfBoundsException::class.java) { spots.getSpot("S999") }
    }

    @Test
    fun withoutANetworkTheCallFailsBeforeSending() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val articles = ArticleRepositoryImpl(DefaultStringProvider().database(context), api, context)
        assertThrows(NoNetworkConnectionException::class.java) { runBlocking { articles.fetchArticles("02", "") } }
    }
}
