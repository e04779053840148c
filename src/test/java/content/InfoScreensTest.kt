/*
 * Checks the tutorial, terms and version screens by showing each fragment in HostActivity with a
 * hand-built ViewModel. Each test collects the model's events or states into a list. The version
 * test starts an ApiServer and changes its appVersion and maintenance maps between checks. It
 * stops the server in finally, so a failed assertion still stops it.
 */
package content

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import api.ApiConfig
import app.info.TermsOfUseFragment
import app.info.TutorialFragment
import app.info.VersionInfoFragment
import android.widget.TextView
import app.repository.DataCacheRepositoryImpl
import app.repository.VersionInfoImpl
import app.state.AppState
import app.util2.ResourceReaderImpl
import app.viewmodel.NoticeViewModel
import app.viewmodel.VersionInfoViewModel
import app.viewmodel.VersionState
import app.viewmodel.WebViewModel
import interceptor.AppInterceptor
import jp.seibugroup.club.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import strings.DefaultStringProvider

/** The first-run screens (terms, tutorial) and the version check. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun tutorialsLastPageShowsTheUseAppButtonWhichEndsTheTutorial() {
        val model = NoticeViewModel(ResourceReaderImpl(context.resources))
        // Collects every event; the button click must add exactly one.
        val done = mutableListOf<Any>().also { list -> model.events.subscribe { list += it } }
        val view = HostActivity.show(TutorialFragment()) { it.vmFactory = HostActivity.factory(model) }.requireView()
        val pager = view.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.itemCount)
        // ViewPager2's first child is its inner RecyclerView, whose view holders hold the pages.
        val pages = pager.getChildAt(0) as RecyclerView
        fun button() = pages.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.findViewById<View>(R.id.useAppButton)

        assertEquals(View.GONE, button().visibility)
        // Index 2 is the last of the three pages, the only one where the button is visible.
        pager.setCurrentItem(2, false)
        HostActivity.idle()
        assertEquals(View.VISIBLE, button().visibility)
        button().performClick()
        assertEquals(1, done.size)
    }

    @Test
    fun termsAgreeIsEnabledOnlyOnceThePageIsThroughAndAgreeingEndsTheTerms() {
        // "club-app" must end the WebView's user agent, after a space.
        val model = WebViewModel("club-app")
        val agreed = mutableListOf<Any>().also { list -> model.events.subscribe { list += it } }
        val terms = TermsOfUseFragment().apply {
            arguments = Bundle().apply {
                putBoolean("show_agreement_button", true)
                putString("url", "http://127.0.0.1:1/terms")
            }
        }
        val view = HostActivity.show(terms) { it.vmFactory = HostActivity.factory(model) }.requireView()
        val webView = view.findViewById<WebView>(R.id.webView)
        val agree = view.findViewById<View>(R.id.agreeButton)
        assertEquals("http://127.0.0.1:1/terms", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.userAgentString.endsWith(" club-app"))
        // Agree stays disabled until the page has been seen to its end.
        assertFalse(agree.isEnabled)

        // The page fits on the screen (the test's WebView has no content height).
        shadowOf(webView).webViewClient.onPageFinished(webView, "http://127.0.0.1:1/terms")
        assertTrue(agree.isEnabled)
        agree.performClick()
        assertEquals(1, agreed.size)
    }

    @Test
    fun versionCheckTellsLatestNotLatestAndMaintenanceAndTheVersionScreenShowsTheVersion() {
        val server = ApiServer().start()
        try {
            val api = AppInterceptor().let { it.apiClient(ApiConfig(server.baseUrl), it.okHttpClient(context)) }
            val state = AppState("")
            // The cache repository and the ViewModel share one AppState.
            val model = VersionInfoViewModel(DataCacheRepositoryImpl(DefaultStringProvider().database(context), api, state), VersionInfoImpl(api), state)
            val states = mutableListOf<VersionState>().also { list -> model.versionState.subscribe { list += it } }
            // Notes how many states were seen, runs checkVersion, then waits for a new state,
            // since the reply comes from the client's thread. It returns the newest state.
            fun check(): VersionState {
                val before = states.size
                model.checkVersion()
                HostActivity.idleUntil { states.size > before }
                return states.last()
            }

            assertEquals(VersionState.Latest, check())
            // Versions are compared part by part as numbers: "1.10.0" is newer than the shown
            // "1.2.11" because 10 > 2, and "1.2.9" is not newer because 9 < 11. A plain string
            // comparison would give both answers the other way round.
            server.appVersion["version"] = "1.10.0"
            server.appVersion["updateType"] = 1
            assertEquals(1, (check() as VersionState.NotLatest).updateType)
            server.appVersion["version"] = "1.2.9"
            assertEquals(VersionState.Latest, check())
            // With maintenanceMode "1", the state becomes MaintenanceMode carrying the server's
            // maintenanceMessage.
            server.maintenance["maintenanceMode"] = "1"
            server.maintenance["maintenanceMessage"] = "closed"
            assertEquals(VersionState.MaintenanceMode("closed"), check())

            // The version screen shows the app's version and closes off the back stack.
            val screen = HostActivity.show(VersionInfoFragment()) { it.vmFactory = HostActivity.factory(model) }
            val version = screen.requireView().findViewById<TextView>(R.id.version)
            HostActivity.idleUntil { version.text.toString() == "1.2.11" }
            // An empty back-stack entry gives the close button something to pop; the count
            // dropping to 0 shows that it did.
            screen.parentFragmentManager.beginTransaction().addToBackStack(null).commit()
            HostActivity.idle()
            screen.requireView().findViewById<View>(R.id.close).performClick()
            HostActivity.idle()
            assertEquals(0, screen.parentFragmentManager.backStackEntryCount)
        } finally {
            server.stop()
        }
    }
}
