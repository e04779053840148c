/*
 * Shows a coupon web page in a WebView and keeps it in step with the shared CouponViewModel. The
 * page first loads viewModel.url, then reloads with uuid and action query parameters each time an
 * Action event arrives on viewModel.events. PopinfoWebViewClient intercepts navigations that use
 * the Popinfo JS URL scheme "native" and answers them by running a JavaScript callback in the
 * page, either with the Popinfo ID or with the latest known location. Other navigations load as
 * usual.
 */
package app.coupon

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.coupon.vm.CouponEvent
import app.coupon.vm.CouponViewModel
import logging.Logger
import app.provider.ViewModelFactory
import io.reactivex.android.schedulers.AndroidSchedulers as Schedulers
import app.ui.web.WebPageBinding
import app.util2.AutoDisposeHelper
import jp.iridge.popinfo.sdk.Popinfo
import jp.iridge.popinfo.sdk.PopinfoJsUrlParser
import jp.iridge.popinfo.sdk.PopinfoUtils
import jp.seibugroup.club.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class CouponFragment : BaseFragment() {

    /**
     * Scoped to the activity, so every fragment of that activity shares one CouponViewModel;
     * vmFactory must be assigned before this is first read in onCreateView.
     */
    private val viewModel: CouponViewModel by activityViewModels { vmFactory }
    /**
     * Assigned from outside the fragment; reading viewModel before this is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vmFactory: ViewModelFactory
    private lateinit var binding: WebPageBinding

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    override fun onCreateView(@NonNull inflater: LayoutInflater,
                              @Nullable container: ViewGroup?,
                              @Nullable savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coupon, container, false)
        binding.webView.settings.run {
            javaScriptEnabled = true
            // Keeps the stock agent string and appends the popinfo WebView marker after a space.
            userAgentString = userAgentString + " popinfoWebView/1.0.1"
        }
        // Must be installed before loadUrl so the first page's bridge calls are intercepted too.
        binding.webView.webViewClient = PopinfoWebViewClient()
        binding.webView.loadUrl(viewModel.url)

        // The subscription lives until the fragment is destroyed; throttleFirst lets only the
        // first event of each 500 ms window through, so two events 200 ms apart give one reload.
        AutoDisposeHelper.scopeUntilDestroy(
                viewModel.events
                        .throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .observeOn(Schedulers.mainThread()),
                this
        )
                .subscribe {
                    when (it) {
                        is CouponEvent.Action -> {
                            // Joins with "&", so viewModel.url must already carry a query string:
                            // "…?a=1" with uuid u and action x becomes "…?a=1&uuid=u&action=x".
                            val url = viewModel.url + "&uuid=" + it.uuid + "&action=" + it.action
                            Logger.log(url)
                            binding.webView.loadUrl(url)
                        }
                        else -> {
                        }
                    }

                }

        return binding.root
    }

    private class PopinfoWebViewClient : WebViewClient() {

        /**
         * Returns false only for URLs whose scheme is not "native", letting the WebView load them;
         * native calls, unknown methods and URLs the parser rejects all return true and are
         * swallowed.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            try {
                val parser = PopinfoJsUrlParser(url)
                if (!TextUtils.equals(parser.popinfoScheme, "native")) {
                    return false
                }
                val popinfoId = Popinfo.getPopinfoId(view.context)
                if (TextUtils.equals(parser.popinfoMethod, "popinfoId")) {
                    // Runs the page function named by the "callback" parameter, e.g. callback cb
                    // and ID abc give javascript:cb("abc").
                    view.loadUrl(String.format("javascript:%s(\"%s\")",
                            parser.getPopinfoJsCmd("callback"),
                            popinfoId))
                } else if (TextUtils.equals(parser.popinfoMethod, "location")) {
                    // Z prints a numeric zone offset such as +0900.
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                    val location = PopinfoUtils.getLatestLocation(view.context)
                    if (location != null) {
                        // Decimal degrees, e.g. 35.681236, passed unquoted so the page receives
                        // JavaScript numbers.
                        val lat = Location.convert(location.latitude, Location.FORMAT_DEGREES)
                        val lng = Location.convert(location.longitude, Location.FORMAT_DEGREES)
                        // location.time is epoch milliseconds, which SimpleDateFormat formats as a
                        // Date.
                        val dateStr = sdf.format(location.time)
                        view.loadUrl(String.format("javascript:%s(%s, %s, \"%s\")",
                                parser.getPopinfoJsCmd("callback"),
                                lat,
                                lng,
                                dateStr))
                    } else {
                        // With no stored location the page's "error" function is called with no
                        // arguments instead.
                        view.loadUrl(String.format("javascript:%s()",
                                parser.getPopinfoJsCmd("error"))
                        )
                    }
                }
            } catch (e: IllegalArgumentException) {
                // Do nothing
            }

            return true
        }

        /**
         * Newer WebViews call this overload; it forwards the request URL so both paths share one
         * handler.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return shouldOverrideUrlLoading(view, request.url.toString())
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
