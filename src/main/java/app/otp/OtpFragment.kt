/*
 * Builds the one-time passcode entry screen. newInstance stores a customer id, token and optional
 * web-view target in the fragment arguments, and the authentication button's handler reads them
 * back when the user submits. The input's listener turns that button on when text is entered and
 * off when the keyboard is dismissed. Submitting launches calOtpVerify in the activity-scoped view
 * model's scope and keeps the job on the view model, so taps are ignored while a verification
 * runs.
 */
package app.otp

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.base.BaseFragment
import otpbinding.FragmentOtpBinding2 as FragmentOtpBinding
import shared.AppViewModel as OtpViewModel
import app.dialog.hideKeyboard
import app.dialog.setDebouncedClickListener
import app.dialog.showKeyboard
import app.popup.PopupDismissListener as KeyboardDismissHandler
import app.otp2.OtpInputListener
import app.provider.ViewModelFactory
import app.util.WebviewLinkUtils
import javax.inject.Inject
import jp.seibugroup.club.R
import kotlinx.coroutines.launch

// OtpFragment — displays OTP verification UI.
class OtpFragment: BaseFragment() {private val viewModel: OtpViewModel by activityViewModels { vmFactory }

    companion object Factory {
        private const val KEY_CUSTOMER_ID = "KEY_CUSTOMER_ID"
        private const val KEY_TOKEN = "KEY_TOKEN"
        private const val KEY_NAVIGATE_WEBVIEW = "KEY_NAVIGATE_WEBVIEW"

        /**
         * Keeping the values in arguments rather than fields lets them survive the fragment being
         * recreated by the system.
         */
        fun newInstance(
            customerId: String,
            token: String,
            navigateWebview: String?
        ): OtpFragment {
            val bundle = Bundle().apply {
                putString(KEY_CUSTOMER_ID, customerId)
                putString(KEY_TOKEN, token)
                // A null target is stored as an empty string, so the handler's empty-string
                // fallback covers both cases.
                putString(KEY_NAVIGATE_WEBVIEW, navigateWebview ?: "")
            }
            return OtpFragment().also { it.arguments = bundle }
        }
    }


    /**
     * The lazy activityViewModels delegate reads this factory on first access, so injection has to
     * happen before viewModel is first used.
     */
    @Inject
    lateinit var vmFactory: ViewModelFactory
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentOtpBinding
    private val dismissListener = object : KeyboardDismissHandler {
        override fun onDismiss() {
        }
    }

    override fun  onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_otp, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.resendButton.isEnabled = false
        // Posting defers the keyboard request until the root has been attached and laid out.
        binding.root.post { showKeyboard() }
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.cancelButton.setOnClickListener {
        }
        binding.otpInput.getFocusView()?.requestFocus()
        binding.otpInput.handleDismissingKeyboard = dismissListener
        // The lambda returns the result of requestFocus, so the touch counts as consumed only when
        // focus is granted.
        binding.otpInput.setOnTouchListener{ _,_ ->
            binding.otpInput.requestFocus()}
        binding.otpInput.otpListener = object : OtpInputListener {
            override fun onKeyboardDismissed() {
                binding.btnAuthentication.isEnabled = false
                binding.btnAuthentication.background = context?.let { ContextCompat.getDrawable(it, R.drawable.button_disable_background) }
            }
            override fun onTextEntered(otp: String) {
                binding.btnAuthentication.isEnabled = true
                binding.btnAuthentication.background = context?.let { ContextCompat.getDrawable(it, R.drawable.button_background) }
            }
        }

        binding.helpButton.setOnClickListener {
        }
        // OTP trouble link
        val unSelectedText = SpannableString(getString(R.string.trouble_sms_authentication).toByteArray(Charsets.UTF_8).toString(
            Charsets.UTF_8))
        // The underline runs from index 0 to the full length, so the whole trouble text looks like
        // a link.
        unSelectedText.setSpan(UnderlineSpan(), 0 , unSelectedText.length, 0)
        binding.descriptionText.let {
            binding.troubleText.text = unSelectedText
            binding.troubleText.setOnClickListener {

                // The web view receives this fragment's simple class name under the caller key.
                val bundle = bundleOf(WebviewLinkUtils.KEY_CALLER_FRAGMENT to javaClass.simpleName)
                val tag = WebviewLinkUtils.TROUBLESHOOT_LOGIN
                WebviewLinkUtils.showWebViewFragment(this, tag, bundle)
            }
            binding.btnAuthentication.setDebouncedClickListener {
                hideProgress()
                val manager = this.fragmentManager
                val otp = binding.otpInput.otp.toString()
                // Missing arguments fall back to empty strings, so calOtpVerify never receives
                // null for these values.
                val customerId = this.arguments?.getString(KEY_CUSTOMER_ID) ?: ""
                val token = this.arguments?.getString(KEY_TOKEN) ?: ""
                val navigateWebview = this.arguments?.getString(KEY_NAVIGATE_WEBVIEW) ?: ""
                // Start a verification only if none is still running
                val otpVerifyJob = viewModel.otpVerifyJob
                // A finished or never-started job allows a new launch; an active one makes the tap
                // do nothing.
                if (otpVerifyJob == null || !otpVerifyJob.isActive) {
                    // Because the scope belongs to the activity-scoped view model, the
                    // verification keeps running if this fragment's view is destroyed and is
                    // cancelled only when that view model is cleared.
                    viewModel.otpVerifyJob = viewModel.viewModelScope.launch {
                        viewModel.calOtpVerify(otp,
                            token,
                            customerId,
                            navigateWebview,
                            manager)
                    }
                }
            }
            binding.descriptionText.text = "" + getString(R.string.enter_digit_passcode)
        }

        binding.closeButton.setOnClickListener {
        }
        binding.errorView.visibility = View.GONE

    }

    /**
     * Hides the keyboard, switches the window to pan mode and hides the progress view.
     */
    fun hideProgress() {
        hideKeyboard()
       (activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN))
        binding.progressView.visibility = View.GONE
    }

    /**
     * Switches the window to resize mode, shows the keyboard and makes the progress view visible.
     */
    fun showProgress() {
        (activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE))
        showKeyboard()
        binding.progressView.visibility = View.VISIBLE
    }
}
