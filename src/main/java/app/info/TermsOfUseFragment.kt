/*
 * Loads the page named by the "url" argument into a JavaScript-enabled WebView and keeps the agree
 * button disabled until the user has reached the bottom of that page. When loading finishes, a
 * short page enables the button at once. A longer page makes this fragment the WebView's scroll
 * listener, and onScrollChange enables the button once the bottom is in view. A press then emits
 * an event on the activity-scoped WebViewModel; the click listener is attached in
 * onActivityCreated, after onCreateView has set binding.
 */
package app.info

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import othersbinding.FragmentTermsOfUseBinding as TermsOfUseBinding
import android.webkit.WebView
import android.webkit.WebViewClient
import app.provider.ViewModelFactory
import app.viewmodel.WebViewModel
import javax.inject.Inject
import jp.seibugroup.club.R

class TermsOfUseFragment : BaseFragment(), View.OnScrollChangeListener {
    /**
     * Scoped to the host activity, so an event emitted here reaches observers outside this
     * fragment; vmFactory must be injected before first access.
     */
    private val viewModel: WebViewModel by activityViewModels { vmFactory }

    lateinit var binding: TermsOfUseBinding

    @Inject
    lateinit var vmFactory: ViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_of_use, container, false)

        //set the lifecycle owner to this fragment
        binding.lifecycleOwner = this

        // A missing bundle or key gives false.
        binding.showAgreementButton = arguments?.getBoolean("show_agreement_button") ?: false

        //disable agree button until the terms are scrolled through
        binding.agreeButton.isEnabled = false

        //enable JS
        binding.webView.settings.javaScriptEnabled = true

        // Keeps the WebView's default agent and appends the view model's postfix after one space;
        // it is set before loadUrl so the first request already carries it.
        binding.webView.settings.userAgentString =
            binding.webView.settings.userAgentString + " " + viewModel.userAgentPostfix

        // A missing bundle or key yields an empty string, which is still passed to loadUrl.
        val url = arguments?.getString("url", "") ?: ""
        binding.webView.loadUrl(url)

        //check for binding.webView scroll end, once the page is loaded and its height known
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
        // contentHeight is in CSS pixels, so it is scaled by density before comparing with the
        // view height in physical pixels; e.g. 500 × 2.0 = 1000 ≤ 1200 enables the button without
        // any scrolling.
        if (binding.webView.contentHeight * resources.displayMetrics.density <= binding.webView.height) {
            binding.agreeButton.isEnabled = true
        } else {
            binding.webView.setOnScrollChangeListener(this@TermsOfUseFragment)
        }
            }
        }
        return binding.root
    }

    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Example: with measuredHeight 1200, contentHeight 1500 and density 2.0, the bottom edge
        // 1200 + scrollY reaches 3000 once scrollY is 1800.
        if (scrollY + binding.webView.measuredHeight >= binding.webView.contentHeight * resources.displayMetrics.density) {
            binding.agreeButton.isEnabled = true
            Log.d("TermsOfUseFragment", "Webview end. Active button confirm")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.agreeButton.setOnClickListener {
            onAgreeOption()
        }
    }

    private fun onAgreeOption() {
        // The payload is a bare Any(), so observers learn only that agreement happened.
        viewModel.events.emit(Any())
    }
}
