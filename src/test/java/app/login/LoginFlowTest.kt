/*
 * Calls LoginViewModel and the OTP view model directly, with a host activity only to carry their
 * dialogs, and checks three refusals: a wrong password, a weak password and a wrong one-time code.
 * logIn returns its host, so each dialog is looked up on the activity that the call used. The
 * events list gathers login events for the whole test and is cleared between attempts. No refusal
 * may leave the app state logged in.
 */
package app.login

import shared.AppViewModel as OtpViewModel
import app.membership.ScreenGraph
import jp.seibugroup.club.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Login and one-time code, through the login and OTP view models as their screens run them. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    private val graph = ScreenGraph()
    private val login = LoginViewModel(graph.users, graph.context, graph.articles, graph.verify, graph.appState, graph.prefs)
    private val otp = OtpViewModel(graph.context, graph.verify, graph.articles, graph.appState, graph.prefs)
    private val events = mutableListOf<LoginEvent>().also { list -> login.events.subscribe { list += it } }

    @After
    fun tearDown() = graph.stop()

    /**
     * Each attempt builds a new host; the wait ends on either a login event or the login dialog,
     * since a refused password is answered with the dialog.
     */
    private fun logIn(id: String, password: String) = graph.host().also { activity ->
        runBlocking { login.login(id, "", null, activity.supportFragmentManager, password) }
        graph.waitUntil { events.isNotEmpty() || activity.dialog("LOGIN_FRAGMENT") != null }
    }

    @Test
    fun refusedLoginsAndCodesAreShownAndLogNobodyIn() {
        val refusedOn = logIn("A0001", "wrong")
        val refused = refusedOn.dialog("LOGIN_FRAGMENT") ?: error("no dialog")
        assertEquals(graph.context.getString(R.string.MSG_99_001_0005), refused.arguments!!.getString("KEY_MESSAGE_DIALOG_BAR"))

        events.clear()
        logIn("B0002", "taro1")
        // A too-weak password comes back as an event naming the customer, not as a dialog.
        assertEquals(LoginEvent.WeakPassword("B0002"), events.single())

        events.clear()
        val activity = logIn("A0001", "hanako2024")
        val success = events.single() as LoginEvent.Success
        // Chooses a code that cannot match the one sent: 000000, or 111111 when 000000 was the
        // sent code.
        otp.calOtpVerify("000000".takeIf { it != graph.server.sentSms[graph.member.phone] } ?: "111111",
            success.token, "A0001", "", activity.supportFragmentManager)
        graph.waitUntil { activity.dialog("OTP_FRAGMENT") != null }
        val dialog = activity.dialog("OTP_FRAGMENT")!!
        assertEquals(graph.context.getString(R.string.MSG_99_05_005_0001), dialog.arguments!!.getString("KEY_TITLE_DIALOG_BAR"))
        // blockingFirst reads the current login state, which must still be logged out after a
        // refused code.
        assertTrue(!graph.appState.loginState.blockingFirst().isLogin)
    }
}
