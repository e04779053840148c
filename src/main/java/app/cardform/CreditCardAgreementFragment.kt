/*
 * Shows a web page in a WebView with JavaScript enabled and a user-agent suffix taken from the
 * activity-scoped view model. The URL is built from `viewModel.asdValue` plus the "url" argument,
 * with a language segment added when `BUILD_VARIANT` is "emi". The back button starts disabled and
 * is enabled once the page can no longer scroll down. The icons, the button and the hardware back
 * key each forward a numeric code to a listener.
 */
package app.cardform

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.databinding2.WebViewBinding
import app.di.UserAgentViewModel
import app.listeners.BackKeyListener
import app.provider.ViewModelFactory
import jp.seibugroup.club.R

class CreditCardAgreementFragment : BaseFragment(), View.OnScrollChangeListener {

    lateinit var binding: WebViewBinding

    /**
     * This must be assigned before `viewModel` is first read in `onCreateView`, because the
     * delegate calls this factory lambda on that first access.
     */
    lateinit var vmFactory: ViewModelFactory

    val viewModel: UserAgentViewModel by activityViewModels { vmFactory }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_credit_card_registration_agreement,
            container,
            false
        )

        binding.webView.settings.also {
            it.javaScriptEnabled = true
            it.userAgentString =
                "${it.userAgentString} ${viewModel.userAgentPostfix}"
        }
        // `Bundle.getString` with a default returns "" for an absent key, so this branch runs
        // whenever `arguments` is non-null. For example, with variant "emi" the URL is `asdValue`
        // + lang + "/" + url.
        if (arguments?.getString("url", "") != null) {
            val stringBuilder = StringBuilder()
            if (BUILD_VARIANT == "emi") {
                stringBuilder.append("${viewModel.asdValue}${getString(R.string.lang)}/")
                stringBuilder.append(arguments?.getString("url", ""))
            } else {
                stringBuilder.append(viewModel.asdValue)
                stringBuilder.append(arguments?.getString("url", ""))
            }
            binding.webView.loadUrl(stringBuilder.toString())
        } else {
            binding.webView.loadUrl("")
        }
        // Content that already fits enables the back button once loaded. Otherwise it waits for a
        // scroll event.
        binding.webView.setOnScrollChangeListener(this)
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100 && !binding.webView.canScrollVertically(1)) {
                    binding.backButton.isEnabled = true
                }
            }
        }
        // The WebView gets two thirds of the full screen height in pixels. For example, 1920 gives
        // 1280.
        val height: Int = Resources.getSystem().displayMetrics.heightPixels
        binding.webView.layoutParams.height = height * 2 / 3
        binding.webView.requestLayout()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The root view needs focus in touch mode to receive key events for `BackKeyListener`.
        view!!.isFocusableInTouchMode = true;
        view!!.requestFocus();
        view!!.setOnKeyListener(BackKeyListener(2))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backIcon.setOnClickListener(ButtonClickListener(this, 2))

        binding.closeIcon.setOnClickListener(ButtonClickListener(this, 0))

        binding.backButton.setOnClickListener(ButtonClickListener(this, 1))
    }

    override fun onScrollChange(
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // `canScrollVertically(1)` being false means the bottom has been reached. Once enabled,
        // the button is never disabled again here.
        if (!binding.webView.canScrollVertically(1))
            binding.backButton.isEnabled = true
    }

    companion object {
        /**
         * This is `lateinit` and read in `onCreateView`, so it must be assigned before the
         * fragment creates its view. Otherwise Kotlin throws
         * `UninitializedPropertyAccessException`.
         */
        lateinit var BUILD_VARIANT: String
    }
}
