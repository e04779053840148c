/*
 * Opens WebViewActivity from its createIntent under Robolectric and checks what it shows. An empty
 * address finishes it at once. An address marked as needing login shows the LoginFragment tagged
 * LOGIN_FRAGMENT and no WebViewFragment. An open address is handed to the WebView.
 */
package jp.co.mivivio

import android.webkit.WebView
import app.listeners.LoginFragment
import jp.co.mivivio.feature.webview.WebViewActivity
import jp.co.mivivio.feature.webview.WebViewFragment
import jp.seibugroup.club.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app web page (WebViewActivity) as the app's links and screens start it. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest : AppRun() {

    /**
     * setup takes the activity through create, start and resume, and the idle after it lets posted
     * work run before the test asserts.
     */
    private fun open(url: String, requireLogin: Boolean) =
        Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.createIntent(app, url, null, requireLogin)).setup().get()
            .also { idle() }

    @Test
    fun withoutAnAddressThePageClosesAtOnce() {
        assertTrue(open("", false).isFinishing)
    }

    @Test
    fun aPageNeedingALoginShowsTheLoginFirstAndAnOpenPageLoadsItsAddress() {
        val locked = open(server.baseUrl + "mypage", true)
        assertTrue(locked.supportFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") is LoginFragment)
        assertNull(locked.find<WebViewFragment>())

        // a portal page (the test's WebView fetches nothing)
        val page = open("https://portal.example/news", false)
        val webView = page.find<WebViewFragment>()!!.requireView().findViewById<WebView>(R.id.web_view)
        // The shadow records the URL passed to the WebView as its last loaded one.
        assertEquals("https://portal.example/news", shadowOf(webView).lastLoadedUrl)
    }
}
