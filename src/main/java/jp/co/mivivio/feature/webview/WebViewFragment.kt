/*
 * Shows a web page in a WebView, set up from the url, member id and is_spc arguments that
 * newInstance stores. In onActivityCreated the fragment configures the WebView, adds a chrome
 * client for file picking and an ExternalLinkClient that routes links and publishes a BrowserMode.
 * It then sets or clears cookies based on the stored user id, and either posts the member id,
 * queues a checkout event or loads the url. The file chooser callback is shared between
 * onShowFileChooser and onActivityResult, matched by request code 100. A back-press callback tied
 * to the view lifecycle swallows back presses.
 */
package jp.co.mivivio.feature.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData

import app.delegate.BrightnessHolder

import java.net.URLEncoder

import app.info.LiveDataObserver
import app.link.LinkRouter
import app.login.LoginViewModel
import app.provider.UiEvent
import app.provider.ViewModelFactory
import app.session.SessionViewModel
import callback.CookieRemovalCallback
import api.ApiConfig
import app.base.BaseFragment
import jp.seibugroup.club.R

class WebViewFragment : BaseFragment() {

    /**
     * Without this JVM name the property getter would compile to getWebViewModel() and clash with
     * the private function of the same name.
     */
    @get:JvmName("webViewModelLazy")
    private val webViewModel: SessionViewModel by activityViewModels { vmFactory }
    /**
     * Must be assigned before either activity-scoped view model is first read, because both lazy
     * delegates call this factory on first access.
     */
    lateinit var vmFactory: ViewModelFactory
    lateinit var apiConfig: ApiConfig


    /**
     * Holds at most one pending WebView request; it is answered once and then set to null.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    private val fileChooserRequestCode = 100

    enum class BrowserMode {
        MAX,
        NORMAL
    }

    companion object {
        /**
         * The keys written here are the ones read back by getUrl, getMemberId and the is_spc
         * lookups in onActivityCreated.
         */
        fun newInstance(
            url: String,
            memberId: String,
            isSpc: Boolean,
        ): WebViewFragment {
            val fragment = WebViewFragment()

            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putBoolean("is_spc", isSpc)
            bundle.putString("member_id", memberId)
            fragment.arguments = bundle

            return fragment
        }
    }

    private val loginViewModel: LoginViewModel by activityViewModels { vmFactory }

    var normalBrightness: Float by BrightnessHolder()

    /**
     * One instance is registered in onActivityCreated and removed again in onDestroyView.
     */
    private val backPressCallback = BackPressCallback()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Applies to the host activity's whole window, so it resizes when the soft keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backPressCallback.remove()
    }


    fun setScreenBrightness(screenBrightness: Float) {

        // If the host is not a FragmentActivity, the brightness is left unchanged.
        val hostActivity: Activity? = activity as? FragmentActivity

        hostActivity?.let {
            val layoutParams = it.window.attributes
            layoutParams.screenBrightness = screenBrightness
            it.window.attributes = layoutParams
        }
    }


    /**
     * Removes persistent and session cookies and clears the cache, including disk files because of
     * true, plus the back/forward history.
     */
    private fun clearWebData(webView: WebView) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(CookieRemovalCallback(2))
        cookieManager.removeSessionCookies(CookieRemovalCallback(3))
        webView.clearCache(true)
        webView.clearHistory()
    }

    /**
     * A missing argument yields an empty string, which onActivityCreated treats as logged out.
     */
    private fun getMemberId(): String {
        return arguments?.getString("member_id")
            ?: ""
    }

    private fun getUrl(): String {
        return arguments?.getString("url")
            ?: ""
    }

    private fun getWebViewModel(): SessionViewModel {
        return webViewModel
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Records the window's brightness before anything changes it; activity!! throws if the
        // fragment is detached.
        normalBrightness = activity!!.window.attributes.screenBrightness

        // The true fallback applies only when arguments is null; if only the key is missing,
        // getBoolean returns false.
        val linkRouter = LinkRouter(
            enabled = arguments?.getBoolean("is_spc") ?: true,
            tag = this.getUrl(),
            onExternal = { uri ->
                if (activity != null) {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, uri)
                    )
                }
            },
            apiConfig = apiConfig
        )

        // Does nothing if the view has not been created.
        view?.findViewById<WebView>(R.id.web_view)?.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                allowContentAccess = true
            }

            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // Any earlier request is answered with null first, so the page is not left
                    // waiting on it.
                    fileChooserCallback?.onReceiveValue(null)
                    fileChooserCallback = filePathCallback

                    val intent = fileChooserParams!!.createIntent()
                    try {
                        this@WebViewFragment.startActivityForResult(intent, fileChooserRequestCode, null)
                    } catch (e: ActivityNotFoundException) {
                        fileChooserCallback = null
                        Toast.makeText(
                            activity!!.applicationContext,
                            "Cannot Open File Chooser",
                            Toast.LENGTH_LONG
                        ).show()
                        // The field is cleared before returning false, so no stale callback is
                        // answered later in onActivityResult.
                        return false
                    }

                    return true
                }
            }

            // isLoggedIn is read once here, so later login changes do not reach this client.
            val externalLinkClient = ExternalLinkClient(
                activity = activity,
                linkRouter = linkRouter,
                isLoggedIn = loginViewModel.isLogin.value ?: false,
                isSpc = arguments?.getBoolean("is_spc") ?: true,
                apiConfig = apiConfig,
                onFinish = {
                    activity?.finish()
                }
            )

            // Observation is bound to the view lifecycle, so it stops when the view is destroyed.
            externalLinkClient.browserMode.observe(viewLifecycleOwner, LiveDataObserver(2, this@WebViewFragment))

            webViewClient = externalLinkClient

            // isBlank already covers the empty case, so "  " also counts as not logged in.
            val isLogin = !(getMemberId().isEmpty() || getMemberId().isBlank())

            // Form-encoded POST body; for example, member id "a b" becomes "kaiinId=a+b".
            val postMemberId =
                if (isLogin) "kaiinId=${URLEncoder.encode(getMemberId(), "UTF-8")}" else ""

            // The stored user id is used directly as the cookie string.
            val sessionCookie = getWebViewModel().userRepository.getUserId() ?: ""
            if (sessionCookie.isNotEmpty()) {
                // On first launch, cached user data and web data are wiped before the cookie is
                // set.
                if (getWebViewModel().userRepository.isFirstLaunch()) {
                    // reset storage.
                    getWebViewModel().userRepository.clearUserCache()
                    clearWebData(webView = this)
                }
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                cookieManager.setCookie(this@WebViewFragment.getUrl(), sessionCookie)
                val uri = Uri.parse(this@WebViewFragment.getUrl())
                //set cookie for current host
                cookieManager.setCookie(
                    "${uri.scheme}://${uri.host}",
                    "$sessionCookie; domain=${uri.host}; path=/"
                )
                cookieManager.setAcceptThirdPartyCookies(this, true)
            } else {
                // With no stored user id, any earlier session is wiped.
                getWebViewModel().userRepository.clearUserCache()
                clearWebData(webView = this)
            }

            // Appends the view model's postfix after a space to the default user agent.
            settings.userAgentString =
                "${settings.userAgentString} ${getWebViewModel().userAgentPostfix}"

            // A url routed externally pushes Checkout whatever the login state. Otherwise a
            // logged-in user gets a POST with the member id, and everyone else a plain GET.
            if (linkRouter.openExternally(Uri.parse(this@WebViewFragment.getUrl())) || isLogin) {
                if (!linkRouter.openExternally(Uri.parse(this@WebViewFragment.getUrl())) && isLogin) {
                    val post = postMemberId.toByteArray()
                    postUrl(this@WebViewFragment.getUrl(), post)
                } else {
                    getWebViewModel().eventHub.queue.push(UiEvent.Checkout)
                }
            } else {
                // 外部ブラウザ遷移なし、ログイン情報なしリクエストhandler
                loadUrl(this@WebViewFragment.getUrl())
            }
        }


        // Requires the host to be a FragmentActivity; the cast throws otherwise.
        val activity = activity as FragmentActivity
        activity.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)

    }

    /**
     * Only code 100 is handled here; other codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == fileChooserRequestCode) {
            // If data is null, parseResult gives null and the callback is answered with null.
            if (fileChooserCallback == null) return
            fileChooserCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            )
            // Cleared so the same callback is never answered twice.
            fileChooserCallback = null
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // override the default back key event
    class BackPressCallback : OnBackPressedCallback(true) {
        /**
         * Created enabled and tied to the view lifecycle, so while the view exists back presses
         * never reach the activity's default handling.
         */
        override fun handleOnBackPressed() {
            // Consumes the back press without further action.
        }
    }

    /**
     * Decides per navigation whether the WebView loads a url itself, and publishes BrowserMode for
     * the page being loaded.
     */
    class ExternalLinkClient(
        private val activity: FragmentActivity?,
        private val linkRouter: LinkRouter,
        private val isLoggedIn: Boolean,
        private val isSpc: Boolean,
        private val apiConfig: ApiConfig,
        private val onFinish: (() -> Unit)? = null
    ) : WebViewClient() {
        //For checking the voucher url
        private val voucherPath = "/exchanged/voucher"

        /**
         * postValue allows updates from any thread; if several are posted before delivery, only
         * the latest one is delivered.
         */
        val browserMode = MutableLiveData<BrowserMode>()

        private fun updateState(uri: Uri) {
            // For example, path "/shop/exchanged/voucher/1" gives MAX; a null path gives NORMAL.
            if (uri.path?.contains(voucherPath) == true) {
                browserMode.postValue(BrowserMode.MAX)
            } else {
                browserMode.postValue(BrowserMode.NORMAL)
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            updateState(Uri.parse(url))
        }

        /**
         * Checks run in order: the login deep link, then central_login, then the base url, then
         * the router. Returning true stops the WebView from loading the url.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url ?: return false
            // The scheme depends on isSpc. Both markers must be present, and only a logged-in user
            // finishes; otherwise the later checks still run.
            var loginUrl = "exampleapp://login?url1="
            if (!isSpc) {
                loginUrl = "exampleemiapp://login?url1="
            }
            if (uri.toString().contains(loginUrl) && uri.toString()
                    .contains("&url2=")
            ) {
                if (isLoggedIn) {
                    onFinish?.invoke()
                    return true
                }
            }

            return if (uri.toString().contains("/central_login/")) {
                activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
                true
            } else if (uri.toString() == apiConfig.baseUrl || uri.toString() == apiConfig.baseUrl.removeSuffix("/")) {
                activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
                true
            } else {
                updateState(uri)
                // The router's answer becomes the result, so true cancels the WebView's own load.
                linkRouter.openExternally(uri)
            }
        }
    }

}
