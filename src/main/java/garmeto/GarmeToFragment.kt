/*
 * Shows the shopping campaign confirm page under apiConfig.host in a WebView, after setting up
 * cookies, a file chooser and screen brightness. Setup runs from onActivityCreated and again on
 * each reloadEvent from the view model. Each run hides the WebView, records the window brightness
 * and wires a WebChromeClient and a CampaignWebViewClient, then loads the page, posts to it or
 * raises a Checkout event. The fragment observes CampaignWebViewClient's voucherStatus to set full
 * brightness on voucher pages and restore the recorded value elsewhere. The file chooser passes
 * its pending ValueCallback to onActivityResult through the filePathCallback field, which is
 * cleared after each answer.
 */
package garmeto

import android.annotation.SuppressLint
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
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base.BaseFragment
import androidx.appcompat.app.AppCompatActivity
import app.link.LinkRouter as UriHandler
import api.ApiConfig
import jp.seibugroup.club.R
import app.login.LoginViewModel
import app.provider.UiEvent
import app.provider.ViewModelFactory
import app.delegate.BrightnessHolder
import app.session.SessionViewModel as ReviewViewModel
import java.net.URLEncoder
import javax.inject.Inject

/**
 * The arguments member_id and is_spc control the request body and the link handler, and back
 * presses are swallowed while the view exists.
 */
class GarmeToFragment : BaseFragment() {
    /**
     * Injection must happen before the view models are first used, because activityViewModels
     * reads vmFactory lazily on first access.
     */
    @Inject
    lateinit var vmFactory: ViewModelFactory

    @Inject
    lateinit var apiConfig: ApiConfig

    /**
     * Pending callback for the page's file input. onShowFileChooser sets it, and onActivityResult
     * answers it once and then clears it. It is also cleared when no chooser activity exists.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Both view models are scoped to the host activity, so they share state with other fragments
     * of that activity.
     */
    private val activityViewModel: ReviewViewModel by activityViewModels { vmFactory }
    private val loginViewModel: LoginViewModel by activityViewModels { vmFactory }

    /**
     * Rebuilt from apiConfig.host on every setup run; the cookie step and the load step both read
     * it.
     */
    private var campaignUrl: String = ""

    /**
     * Enabled from creation with an empty handler, so once it is registered in onActivityCreated,
     * back presses do nothing until the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 何もしない
        }
    }

    /**
     * Holds the window brightness captured before each setup run, which is restored whenever
     * voucherStatus becomes NORMAL.
     */
    private var normalBrightness: Float by BrightnessHolder()

    /**
     * MAX when a loaded URL path contains /exchanged/voucher, and NORMAL otherwise.
     */
    enum class VoucherStatus {
        MAX, NORMAL
    }

    /**
     * onActivityResult matches this code to send chooser results to filePathCallback; other codes
     * go to super.
     */
    private val fileChooserRequestCode = 100

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ADJUST_RESIZE shrinks the window above the soft keyboard, so form fields in the page
        // stay visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.fragment_shopping_campaign, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the back blocker when the view goes away, so the activity's normal back
        // handling returns.
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every reload event reruns the full WebView setup. Because the observer is bound to
        // viewLifecycleOwner, it stops when the view is destroyed.
        getViewModel().reloadEvent.observe(viewLifecycleOwner) {
            // The WebView stays hidden until CampaignWebViewClient.onPageFinished makes it
            // visible, so a half-loaded page is never shown.
            this.view?.findViewById<WebView>(R.id.shopping_campaign_web_view)?.visibility = View.GONE

            activity?.let {
                normalBrightness = it.window.attributes.screenBrightness
            }

            val isSpc = isSpc()

            val defaultUrl = "${apiConfig.host}shopping_campaign/confirm/"
            campaignUrl = defaultUrl

            val ignoreUriHandler = IgnoreUriHandler
            // The handler receives the spc flag, the campaign URL and IgnoreUriHandler as its
            // Uri-taking function argument; that function does nothing with the URI.
            val campaignUriHandler = UriHandler(isSpc, campaignUrl, ignoreUriHandler, apiConfig)

            if (this.view != null) {
                val webView =
                    this.view!!.findViewById<WebView>(R.id.shopping_campaign_web_view)

                // JavaScript and DOM storage let page scripts run and keep state. File and content
                // access let the WebView read file and content URIs, such as those returned by the
                // chooser.
                webView.settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    allowFileAccess = true
                    allowContentAccess = true
                }

                webView.webChromeClient = object : WebChromeClient() {
                    override fun onShowFileChooser(
                        webView: WebView?,
                        filePathCallback: ValueCallback<Array<Uri>>?,
                        fileChooserParams: FileChooserParams?
                    ): Boolean {
                        // 以前のコールバックがあれば破棄
                        this@GarmeToFragment.filePathCallback?.onReceiveValue(null)
                        this@GarmeToFragment.filePathCallback = null

                        // Stored before the chooser is launched, so that onActivityResult can
                        // answer it.
                        this@GarmeToFragment.filePathCallback = filePathCallback

                        // Android標準のファイル選択ダイアログを要求
                        val intent = fileChooserParams!!.createIntent()

                        // Returning true tells WebView the callback will be answered later.
                        // Returning false means the chooser counts as not shown, so the stored
                        // callback is dropped first.
                        return try {
                            // Calling this on the fragment sends the result to this fragment's
                            // onActivityResult with code 100.
                            startActivityForResult(intent, fileChooserRequestCode)
                            true
                        } catch (e: ActivityNotFoundException) {
                            this@GarmeToFragment.filePathCallback = null
                            Toast.makeText(
                                activity!!.applicationContext,
                                "Cannot Open File Chooser",
                                Toast.LENGTH_LONG
                            ).show()
                            false
                        }
                    }
                }

                // loading is read only once, here, so later changes to loginViewModel.loading
                // never reach this client. The lambda finishes the host activity when the login
                // deep link is caught.
                val webViewClient = CampaignWebViewClient(
                    activity,
                    campaignUriHandler,
                    loginViewModel.loading.value ?: false,
                    isSpc(),
                    apiConfig
                ) { activity?.finish() }

                // Example: a URL whose path is /x/exchanged/voucher/7 yields MAX and brightness
                // 1.0f. Moving on to any other path yields NORMAL and restores normalBrightness.
                webViewClient.voucherStatus.observe(viewLifecycleOwner, Observer<VoucherStatus> {
                    when (it) {
                        VoucherStatus.MAX -> setScreenBrightness(1.0f)
                        else -> setScreenBrightness(normalBrightness)
                    }
                })
                webView.webViewClient = webViewClient

                // True only when member_id contains a non-whitespace character; for example, "  "
                // gives false and "A1" gives true.
                val hasKaiinId = getMemberId().isNotEmpty() && !getMemberId().isBlank()
                // Form-encoded body; for example, the member id "A 1" becomes kaiinId=A+1 through
                // URLEncoder.
                val campaignPostData =
                    if (hasKaiinId) "kaiinId=${URLEncoder.encode(getMemberId(), "UTF-8")}" else ""


                // The repository's user id is used directly as the cookie string. Null becomes
                // empty, which sends control to the clearing branch.
                val cookies = getViewModel().userRepository.getUserId() ?: ""
                if (cookies.isNotEmpty()) {
                    // On first launch, the cached user data and all web cookies are wiped before
                    // the user id cookie is set below.
                    if (getViewModel().userRepository.isFirstLaunch()) {
                        // クリアする
                        getViewModel().userRepository.clearUserCache()
                        clearWebCookies(webView)
                    }

                    val cookieMan = CookieManager.getInstance()
                    cookieMan.apply {
                        setAcceptCookie(true)
                        // First copy of the cookie, scoped to the confirm URL itself.
                        setCookie(campaignUrl, cookies)

                        val uri = Uri.parse(campaignUrl)
                        val rootUrl = "${uri.scheme}://${uri.host}"
                        setCookie(rootUrl, "${cookies}; domain=${uri.host}; path=/")
                        // Lets pages loaded in this WebView also send and receive cookies for
                        // other sites.
                        setAcceptThirdPartyCookies(
                            webView,
                            true
                        )
                    }
                } else {
                    // With no user id, cached user data, cookies, cache and history are all wiped.
                    getViewModel().userRepository.clearUserCache()
                    clearWebCookies(webView)
                }

                // Appends the view model's postfix to the user agent so the page can see it.
                webView.settings.userAgentString =
                    webView.settings.userAgentString + " " + getViewModel().userAgentPostfix

                // Three outcomes are possible. If openExternally returns false and there is no
                // member id, the page is loaded with GET. If it returns false and there is a
                // member id, the kaiinId body is sent with POST. If it returns true, a Checkout
                // event is posted and nothing loads.
                if (!campaignUriHandler.openExternally(Uri.parse(campaignUrl)) && !hasKaiinId) {
                    webView.loadUrl(campaignUrl)
                } else if (!campaignUriHandler.openExternally(Uri.parse(campaignUrl)) && hasKaiinId) {
                    webView.postUrl(campaignUrl, campaignPostData.toByteArray())
                } else {
                    getViewModel().eventHub.events.post(UiEvent.Checkout)
                }
            }
        }
    }

    /**
     * Runs the same setup as the reloadEvent observer for the first display, then registers the
     * back blocker.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        activity?.let {
            // Captures the brightness that NORMAL voucher pages return to.
            normalBrightness = it.window.attributes.screenBrightness
        }

        val isSpc = isSpc()

        val defaultUrl = "${apiConfig.host}shopping_campaign/confirm/"
        campaignUrl = defaultUrl

        val ignoreUriHandler = IgnoreUriHandler
        val campaignUriHandler = UriHandler(isSpc, campaignUrl, ignoreUriHandler, apiConfig)

        // With no view, the WebView setup is skipped, but the back callback is still registered
        // below.
        if (view != null) {
            val webView =
                view!!.findViewById<WebView>(R.id.shopping_campaign_web_view)

            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                allowContentAccess = true
            }

            webView.webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // 以前のコールバックがあれば破棄
                    this@GarmeToFragment.filePathCallback?.onReceiveValue(null)
                    this@GarmeToFragment.filePathCallback = null

                    this@GarmeToFragment.filePathCallback = filePathCallback

                    // Android標準のファイル選択ダイアログを要求
                    val intent = fileChooserParams!!.createIntent()

                    return try {
                        startActivityForResult(intent, fileChooserRequestCode)
                        true
                    } catch (e: ActivityNotFoundException) {
                        this@GarmeToFragment.filePathCallback = null
                        Toast.makeText(
                            activity!!.applicationContext,
                            "Cannot Open File Chooser",
                            Toast.LENGTH_LONG
                        ).show()
                        false
                    }
                }
            }

            val webViewClient = CampaignWebViewClient(
                activity,
                campaignUriHandler,
                loginViewModel.loading.value ?: false,
                isSpc(),
                apiConfig
            ) { activity?.finish() }

            webViewClient.voucherStatus.observe(viewLifecycleOwner, Observer<VoucherStatus> {
                when (it) {
                    VoucherStatus.MAX -> setScreenBrightness(1.0f)
                    else -> setScreenBrightness(normalBrightness)
                }
            })
            webView.webViewClient = webViewClient

            // Requires a non-whitespace member_id, as in the reload path.
            val hasKaiinId = getMemberId().isNotEmpty() && !getMemberId().isBlank()
            val campaignPostData =
                if (hasKaiinId) "kaiinId=${URLEncoder.encode(getMemberId(), "UTF-8")}" else ""


            val cookies = getViewModel().userRepository.getUserId() ?: ""
            // Applies the same cookie rules as the reload path: first-launch wipe, cookies on both
            // the page and the host root, or a full wipe when there is no user id.
            if (cookies.isNotEmpty()) {
                if (getViewModel().userRepository.isFirstLaunch()) {
                    // クリアする
                    getViewModel().userRepository.clearUserCache()
                    clearWebCookies(webView)
                }

                val cookieMan = CookieManager.getInstance()
                cookieMan.apply {
                    setAcceptCookie(true)
                    setCookie(campaignUrl, cookies)

                    val uri = Uri.parse(campaignUrl)
                    val rootUrl = "${uri.scheme}://${uri.host}"
                    setCookie(rootUrl, "${cookies}; domain=${uri.host}; path=/")
                    setAcceptThirdPartyCookies(
                        webView,
                        true
                    )
                }
            } else {
                getViewModel().userRepository.clearUserCache()
                clearWebCookies(webView)
            }

            webView.settings.userAgentString =
                webView.settings.userAgentString + " " + getViewModel().userAgentPostfix

            // Has the same three outcomes as the reload path: GET, POST with kaiinId, or a
            // Checkout event.
            if (!campaignUriHandler.openExternally(Uri.parse(campaignUrl)) && !hasKaiinId) {
                webView.loadUrl(campaignUrl)
            } else if (!campaignUriHandler.openExternally(Uri.parse(campaignUrl)) && hasKaiinId) {
                webView.postUrl(campaignUrl, campaignPostData.toByteArray())
            } else {
                getViewModel().eventHub.events.post(UiEvent.Checkout)
            }
        }


        // The cast throws if the host is not a FragmentActivity. Tying the callback to
        // viewLifecycleOwner lets the dispatcher drop it when the view is destroyed.
        val backPressedDispatcher = (activity as FragmentActivity).onBackPressedDispatcher
        backPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Sets the brightness of the application window.
     *
     * @param brightness the brightness value to set.
     */
    private fun setScreenBrightness(brightness: Float) {
        // Only an AppCompatActivity host is changed; any other host leaves brightness alone. The
        // attributes are assigned back because changes to them take effect only through that
        // setter.
        val window = (activity as? AppCompatActivity)?.window
        val lp = window?.attributes
        lp?.screenBrightness = brightness
        if (lp != null) {
            window?.attributes = lp
        }
    }

    /**
     * Utility method for clearing cookies in WebView.
     *
     * @param webView to be cleared of cookies
     */
    private fun clearWebCookies(webView: WebView) {
        val cookieMan = CookieManager.getInstance()
        // Both removals run asynchronously; their callbacks only log the result, and this method
        // returns before they finish.
        cookieMan.removeAllCookies { boo ->
            println("removeAllCookie cleared all cookies: $boo")
        }
        cookieMan.removeSessionCookies { boo ->
            println("removeSessionCookie cleared all cookies: $boo")
        }
        // clearCache(true) also deletes the disk cache, and clearHistory empties the back/forward
        // list.
        webView.clearCache(true)
        webView.clearHistory()
    }

    private fun getMemberId() : String {
        // A missing bundle or key gives "", which counts as no member id.
        return arguments?.getString("member_id") ?: ""
    }

    /**
     * Returns the activity-scoped session view model declared above.
     */
    private fun getViewModel(): ReviewViewModel = this.activityViewModel

    private fun isSpc() : Boolean {
        // With no arguments the result is true. With arguments that lack is_spc, getBoolean
        // returns false.
        return arguments?.getBoolean("is_spc") ?: true
    }

    /**
     * WebViewClient for the shopping campaign page.
     *
     */
    class CampaignWebViewClient(
        val activity: FragmentActivity?,
        val campaignHandler: UriHandler,
        val loading: Boolean,
        val isSpc: Boolean,
        val apiConfig: ApiConfig,
        val onFinishCallback: (() -> Unit)?
    ) : WebViewClient() {
        /**
         * Matched as a substring of the URL path, so any path containing it counts as a voucher
         * page.
         */
        private val voucherPath = "/exchanged/voucher"
        /**
         * Set from WebView callbacks on the main thread through the value setter; the fragment
         * observes the read-only view below.
         */
        private val _voucherStatus = MutableLiveData<VoucherStatus>()
        val voucherStatus: LiveData<VoucherStatus>
            get() = _voucherStatus

        /**
         * Updating here as well catches redirects and back/forward navigation, which may not pass
         * through shouldOverrideUrlLoading.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            val uri = Uri.parse(url)
            updateVoucherStatus(uri)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Reveals the WebView that the setup hid.
            view?.visibility = View.VISIBLE
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A null request returns false, which lets WebView load it normally.
            val url = request?.url ?: return false
            // The scheme prefix depends on isSpc. A link is caught only if it also contains &url2=
            // and loading was true when this client was built; the activity is then finished.
            var customScheme = "examplecardapp://login?url1="
            if (isSpc) {
                customScheme = "exampleapp://login?url1="
            }
            if (url.toString()
                    .contains(customScheme) && url.toString()
                    .contains("&url2=") && loading
            ) {
                onFinishCallback?.invoke()
                return true
            }
            // URLs containing /central_login/ go to an ACTION_VIEW intent instead of this WebView.
            if (url.toString().contains("/central_login/")) {
                activity?.startActivity(Intent(Intent.ACTION_VIEW, url))
                return true
            }
            if (url.toString() == apiConfig.homeUrl || url.toString() == apiConfig.homeUrl.removeSuffix("/")) {
                activity?.startActivity(Intent(Intent.ACTION_VIEW, url))
                return true
            }
            // The status is updated before the handler decides; if openExternally returns true,
            // the WebView does not load the URL.
            updateVoucherStatus(url)
            return campaignHandler.openExternally(url)
        }

        private fun updateVoucherStatus(url: Uri) {
            // A null path makes the comparison false, so the status is NORMAL.
            if (url.path?.contains(voucherPath) == true) {
                _voucherStatus.value = VoucherStatus.MAX
            } else {
                _voucherStatus.value = VoucherStatus.NORMAL
            }
        }
    }

    /**
     * Completes the file request that onShowFileChooser started; each pending callback is answered
     * at most once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != fileChooserRequestCode) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        // With no pending callback the result is ignored.
        val cb = filePathCallback ?: return

        // With no data the callback is answered with null, telling the page no file was chosen.
        if (data == null) {
            cb.onReceiveValue(null)
            filePathCallback = null
            return
        }

        // parseResult gives null when the chooser was cancelled, and the page receives that null
        // as no selection.
        val results: Array<Uri>? = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
        cb.onReceiveValue(results)

        // 重要：使い終わったら必ずnullに戻す
        filePathCallback = null
    }
}
