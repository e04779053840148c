/*
 * Shows a password entry screen that shares CardNumberViewModel and CreditCardViewModel with its
 * activity and passes submission to CardCheckClickHandler through a debounced send button.
 * PasswordTextWatcher enables that button as text is typed. keyboardVisible records whether the
 * custom action panel is active. Dismissing the system keyboard restores ADJUST_PAN and goes back
 * only when that panel is not active.
 */
package app.membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.databinding4.PasswordInputBaseBinding
import app.dialog.hideKeyboard
import app.dialog.setDebouncedClickListener
import app.popup.PopupDismissListener
import app.provider.ViewModelFactory
import app.membership2.CardNumberViewModel
import creditcard.viewmodel.CreditCardViewModel
import javax.inject.Inject
import jp.seibugroup.club.R

class PasswordEditorFragment : BaseFragment() {

    /**
     * Both fields hold Lazy delegates rather than the view models, so callers read .value to reach
     * them.
     */
    @JvmField val passwordViewModel = activityViewModels<CardNumberViewModel> { vmFactory }
    @JvmField val sendViewModel = activityViewModels<CreditCardViewModel> { vmFactory }

    @Inject
    lateinit var vmFactory: ViewModelFactory

    lateinit var binding: PasswordInputBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val resID = R.layout.fragment_second_password_editor
        binding = DataBindingUtil.inflate(inflater, resID, container, false)
        return binding.root
    }

    override fun onStart() {
        // Posted so ADJUST_NOTHING is applied after the input is attached, which keeps the layout
        // fixed while a keyboard is up.
        binding.passwordInput.post {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            backButton.setOnClickListener {
                activity?.onBackPressed()
            }
            hideKeyboardText.setOnClickListener {
                hideKeyboardPanel()
            }
            closeButton.setOnClickListener {
                hideKeyboard(this@PasswordEditorFragment)
                activity?.onBackPressed()
            }
            passwordInput.requestFocus()
            passwordInput.setHandleDismissingKeyboard(keyboardDismissListener)
            // A touch hides the system keyboard and marks the custom panel active; returning false
            // leaves normal EditText touch handling in place.
            passwordInput.setOnTouchListener { v, event ->
                hideKeyboard(this@PasswordEditorFragment)
                keyboardVisible = true
                v.performClick()
                false
            }
            // This listener is set after requestFocus, so the initial focus does not show the
            // panel; only later focus gains do.
            passwordInput.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.actionKeyboardLayout.visibility = View.VISIBLE
                }
            }
            passwordInput.addTextChangedListener(PasswordTextWatcher(this@PasswordEditorFragment))
            sendButton.setDebouncedClickListener(CardCheckClickHandler(this@PasswordEditorFragment))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Hides both the system keyboard and the action panel and clears keyboardVisible, so the next
     * system keyboard dismissal closes the screen.
     */
    fun hideKeyboardPanel() {
        hideKeyboard(this)
        keyboardVisible = false
        binding.actionKeyboardLayout.visibility = View.GONE
    }

    /**
     * When the system keyboard is dismissed while the custom panel is not active, restores
     * ADJUST_PAN and navigates back.
     */
    private val keyboardDismissListener = object : PopupDismissListener {
        override fun onDismiss() {
            if (!keyboardVisible) {
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                activity?.onBackPressed()
            }
        }
    }

    @JvmField var keyboardVisible = false

    companion object {
        const val INITIAL_VALUE = 0
    }
}
