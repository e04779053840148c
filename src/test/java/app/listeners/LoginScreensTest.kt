/*
 * Runs the login, one-time code and point grant screens in a plain Application built on a
 * ScreenGraph, so every view model comes from graph.factory. The first test fills in the login
 * form and reads the SMS code that the local server recorded for the seed member's phone. It
 * enters that code and checks the navigation home, the stored token, the verified server session
 * and the article fetch. The second test logs in through the graph and opens the point grant
 * screen with two cipher keys. Each test gets its own graph, and tearDown stops it.
 */
package app.listeners

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.di.factory.NavEvent
import shared.AppViewModel as OtpViewModel
import app.login.LoginEvent
import app.login.LoginViewModel
import app.membership.ScreenGraph
import app.otp.OtpFragment
import jp.co.mivivio.feature.point.PointActivity
import jp.seibugroup.club.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The login and one-time code screens, and the point grant screen that needs a login, in a plain
 * application: the screens get the view models of [ScreenGraph], not the app's component.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginScreensTest {
    private val graph = ScreenGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun theSeedMemberLogsInWithTheSmsCode() {
        val activity = graph.host()
        val login = ViewModelProvider(activity, graph.factory)[LoginViewModel::class.java]
        // Subscribed before the click so no event sent during login is missed; the list keeps
        // events in the order they arrive.
        val events = mutableListOf<LoginEvent>().also { list -> login.events.subscribe { list += it } }
        val screen = LoginFragment.newInstance()
        activity.show(screen)
        // The form is the data binding of the fragment's view, which exists once show has
        // committed the fragment.
        val form = androidx.databinding.DataBindingUtil.getBinding<loginbinding.FragmentLoginBinding>(screen.view!!)!!
        form.customerIdInput.setText("A0001")
        form.passwordInput.setText("hanako2024")
        form.loginButton.performClick()
        // The server answers on another thread, so the looper runs until an event arrives; single
        // then fails if more than one came.
        graph.waitUntil { events.isNotEmpty() }
        val success = events.single() as LoginEvent.Success

        val otp = ViewModelProvider(activity, graph.factory)[OtpViewModel::class.java]
        val navigation = mutableListOf<NavEvent>().also { list -> otp.navigationEvents.subscribe { list += it } }
        // The code screen takes the customer id, token and web flag from the success event, so it
        // continues that same session.
        val code = OtpFragment.newInstance(success.customerId, success.token, success.navigateWeb)
        activity.show(code)
        // The authenticate button starts disabled and is enabled once the code field has input.
        assertTrue(!code.binding.btnAuthentication.isEnabled)
        // getValue throws if the server recorded no SMS for that phone.
        code.binding.otpInput.alphaNumericInput.setText(graph.server.sentSms.getValue(graph.member.phone))
        assertTrue(code.binding.btnAuthentication.isEnabled)
        code.binding.btnAuthentication.performClick()
        graph.waitUntil { navigation.isNotEmpty() }
        assertEquals(NavEvent.NavigateHome, navigation.single())
        assertTrue(graph.appState.loginState.blockingFirst().isLogin)
        assertEquals(success.token, graph.prefs.token)
        assertTrue(graph.server.sessions.getValue(success.token).verified)
        // articlesFetched is filled by the graph's ArticleCacheWriter, so this shows one animation
        // article write for A0001 after verification.
        assertEquals(listOf("A0001"), graph.articlesFetched)
    }

    @Test
    fun thePointGrantShowsItsResult() {
        graph.logIn()
        fun grant(key: String): String {
            val screen = Robolectric.buildActivity(PointActivity::class.java, Intent().putExtra("cipher_key", key))
            // The factory is set before setup, so it is already in place when the activity's
            // lifecycle begins.
            screen.get().vmFactory = graph.factory
            val activity = screen.setup().get()
            val result = activity.binding.root.findViewById<android.widget.LinearLayout>(R.id.result_container)
            // Waits until the server's answer has filled the result text, then reads it.
            graph.waitUntil { (activity.binding as app.databinding.ResultBindingImpl).resultText.text.isNotEmpty() }
            return (activity.binding as app.databinding.ResultBindingImpl).resultText.text.toString()
        }
        // The member's own uid gives the success message; an unknown key gives the E9750 message.
        assertEquals(points.PointCode.SUCCESS.message, grant(graph.member.uid))
        assertEquals(points.PointCode.E9750.message, grant("U9999"))
    }
}
