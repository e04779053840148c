/*
 * Shows the campaign fragment in HostActivity with session and login ViewModels, then feeds its
 * WebViewClient addresses and checks what each one does. No ApiServer runs, and config only
 * supplies the base address handed to the fragment.
 */
package content

import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import api.ApiConfig
import app.login.LoginViewModel
import app.model.UserState
import app.prefs.AppDataConfig
import app.prefs.EncryptedPrefsStore
import app.repository.FanshipRepositoryImpl
import app.repository.UserRepositoryImpl
import app.repository.VerifyRepositoryIml
import app.session.SessionViewModel
import app.state.AppState
import app.state.StateHolder
import garmeto.GarmeToFragment
import interceptor.AppInterceptor
import jp.seibugroup.club.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The campaign page (GarmeTo tab). */
@RunWith(RobolectricTestRunner::class)
class CampaignPageTest {
    private val context = RuntimeEnvironment.getApplication()
    private val config = ApiConfig("http://127.0.0.1:1/")
    private val api = AppInterceptor().let { it.apiClient(config, it.okHttpClient(context)) }
    private val prefs = EncryptedPrefsStore(context, AppDataConfig())
    private val state = AppState("").also { it.context = context }

    /**
     * Builds the request form of a link, a main-frame GET with a gesture and no headers, for the
     * shouldOverrideUrlLoading overload that takes a WebResourceRequest.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun campaignPageLinksFollowTheirRules() {
        val bus = StateHolder()
        val session = SessionViewModel(bus, UserRepositoryImpl(prefs, api, context), "club-app")
        val login = LoginViewModel(UserRepositoryImpl(prefs, api, context), context, FanshipRepositoryImpl(context, state), VerifyRepositoryIml(prefs, api), state, prefs)
        // The logged-in state is pushed before the page is shown; the final check, where the login
        // link closes the page, depends on it.
        state.loginState.onNext(UserState(true, null))
        val page = GarmeToFragment().apply { arguments = Bundle().apply { putBoolean("is_spc", true) } }
        val fragment = HostActivity.show(page) {
            it.vmFactory = HostActivity.factory(session, login)
            it.apiConfig = config
        }
        val webView = fragment.requireView().findViewById<WebView>(R.id.shopping_campaign_web_view)
        // A true from shouldOverrideUrlLoading means the WebView does not load the address itself.
        val client = shadowOf(webView).webViewClient
        // An address on a host the page does not list is not loaded in the page.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://unlisted.example/")))
        val activity = fragment.requireActivity()
        // A voucher raises the screen to full brightness.
        client.onPageStarted(webView, "http://127.0.0.1:1/exchanged/voucher/1", null)
        HostActivity.idle()
        assertEquals(1.0f, activity.window.attributes.screenBrightness)
        // The central login opens outside the app.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("http://127.0.0.1:1/central_login/")))
        // The started intent carries the same address as its data.
        assertEquals(Uri.parse("http://127.0.0.1:1/central_login/"), shadowOf(activity).nextStartedActivity.data)
        // The app's login link closes the page while the member is logged in.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("exampleapp://login?url1=a&url2=b")))
        assertTrue(activity.isFinishing)
    }
}
