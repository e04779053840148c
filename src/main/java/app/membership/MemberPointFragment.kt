/*
 * Shows a point-amount editor backed by the activity-scoped PointViewModel. The starting amount
 * comes from the fragment arguments, the arrow, plus, minus, up and down buttons rewrite
 * PointViewModel.rawPoint, and the observed formattedPoints stream drives the pointText label. A
 * custom keyboard panel (rootLayout) is shown or hidden in step with the system keyboard, and
 * keyboardVisible records which of the two the user chose. Dismissing the system keyboard closes
 * the screen only when the custom panel is not active. While the screen is up the soft-input mode
 * is ADJUST_NOTHING, and it is set back to ADJUST_PAN when the screen is left that way.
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
import app.databinding4.EditPointBindingBase
import app.dialog.hideKeyboard
import app.dialog.showKeyboard
import app.membership2.MembershipViewModel
import app.membership2.PointViewModel
import app.membership2.formatNumber
import app.popup.PopupDismissListener
import app.provider.ViewModelFactory
import creditcard.viewmodel.CreditCardViewModel
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import jp.seibugroup.club.R

class MemberPointFragment : BaseFragment() {
    val pointViewModel: PointViewModel by activityViewModels { vmFactory }
    /**
     * Without by, this field holds the Lazy delegate itself, so callers read statusViewModel.value
     * to reach the MembershipViewModel.
     */
    @JvmField val statusViewModel = activityViewModels<MembershipViewModel> { vmFactory }
    private val creditCardViewModel: CreditCardViewModel by activityViewModels { vmFactory }

    @Inject
    lateinit var vmFactory: ViewModelFactory
    lateinit var binding: EditPointBindingBase

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val resId = R.layout.fragment_member_point
        binding = DataBindingUtil.inflate(inflater, resId, container, false)
        // Ties data-binding updates to the view lifecycle, so bound LiveData stops writing to the
        // layout once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onStart() {
        // Posted to the input view's queue so the mode changes after the view is attached;
        // ADJUST_NOTHING keeps the layout from resizing or panning while a keyboard is up.
        binding.pointInput.post {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing argument becomes an empty rawPoint, and every step button below ignores empty
        // text, so none of them does anything until text is entered.
        val valuePoint = arguments?.getString("KEY_VALUE_POINT")
        pointViewModel.rawPoint.value = valuePoint ?: ""  // Set the initial value in the ViewModel
        // This setText runs before PriceTextWatcher is added further down, so the initial value
        // does not pass through that watcher.
        bindValueToView(valuePoint)
        binding.apply {
            rightImage.setOnClickListener {
                activity?.onBackPressed()
            }
            backgroundImage.setOnClickListener {
                activity?.onBackPressed()
            }
            totalText.setOnClickListener {
                // Swaps the system keyboard for the custom panel and marks the panel active, so
                // the dismiss listener does not navigate back.
                hideKeyboard(this@MemberPointFragment)
                keyboardVisible = true
            }
            leftImage.setOnClickListener {
                showKeyboard(this@MemberPointFragment, pointInput)
            }
            hideKeyboardImage.setOnClickListener {
                hideKeyboardPanel()
            }
            keyboardImage.setOnClickListener {
                showKeyboard(this@MemberPointFragment, pointInput)
            }
            // TODO: Move this functions into ViewModel.
            arrowImage.setOnClickListener {
                // Appending a zero multiplies the amount by ten, e.g. 250 becomes 2500; null or
                // empty text is left unchanged.
                val currentText = pointViewModel.rawPoint.value
                if (currentText != null && currentText.isNotEmpty()) {
                    //  Append a digit
                    val newText = currentText + "0"
                    pointViewModel.rawPoint.value = newText
                }
            }
            plusImage.setOnClickListener {
                val currentText = pointViewModel.rawPoint.value
                if (currentText != null && currentText.isNotEmpty()) {
                    //  addition processing
                    val currentNumber = currentText.toLongOrNull() ?: 0L
                    val newText = "${currentNumber + 1}"
                    pointViewModel.rawPoint.value = newText
                }
            }
            minusImage.setOnClickListener {
                val currentText = pointViewModel.rawPoint.value
                if (currentText != null && currentText.isNotEmpty()) {
                    //  subtraction processing
                    val currentNumber = currentText.toLongOrNull() ?: 0L
                    // Clamped at zero: 0 stays 0 instead of becoming -1.
                    val newText = "${if (currentNumber - 1 < 0) 0 else currentNumber - 1}"
                    pointViewModel.rawPoint.value = newText
                }
            }
            upImage.setOnClickListener {
                val currentText = pointViewModel.rawPoint.value
                if (currentText != null && currentText.isNotEmpty()) {
                    //  add 1k processing
                    val currentNumber = currentText.toLongOrNull() ?: 0L
                    // For example, 2500 becomes 3500.
                    val newText = "${currentNumber + 1000}"
                    pointViewModel.rawPoint.value = newText
                }
            }
            downImage.setOnClickListener {
                val currentText = pointViewModel.rawPoint.value
                if (currentText != null && currentText.isNotEmpty()) {
                    //  subtract 1k processing
                    val currentNumber = currentText.toLongOrNull() ?: 0L
                    // Clamped at zero, so 600 becomes 0 rather than -400, while 2500 becomes 1500.
                    val newText = "${if (currentNumber - 1000 < 0) 0 else currentNumber - 1000}"
                    pointViewModel.rawPoint.value = newText
                }
            }
            pointInput.requestFocus()
            // The input reports keyboard dismissal to dismissKeyboardListener, which may close the
            // screen.
            pointInput.setHandleDismissingKeyboard(dismissKeyboardListener)
            // Tapping the field swaps the system keyboard for the custom panel; returning false
            // lets the EditText still handle the touch itself, such as focus and cursor placement.
            pointInput.setOnTouchListener { view, event ->
                hideKeyboard(this@MemberPointFragment)
                binding.rootLayout.visibility = View.VISIBLE
                keyboardVisible = true
                view.performClick()
                false
            }
            pointInput.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    // Handle keyboard shown
                    binding.rootLayout.visibility = View.VISIBLE
                }
            }
            pointInput.addTextChangedListener(PriceTextWatcher(this@MemberPointFragment))
            // Touching the container brings back the system keyboard and refreshes pointText from
            // the current input, run through PointViewModel.formatNumber.
            pointContainer.setOnTouchListener { view, event ->
                showKeyboard(this@MemberPointFragment, pointInput)
                pointText.text = pointViewModel.formatNumber(pointInput.text.toString())
                view.performClick()
                false
            }
            // Handle the confirm button click
            confirmButton.setOnClickListener(ActionClickListener(this@MemberPointFragment, 2))
        }

        // Each emitted value is regrouped with US separators and suffixed with P, e.g. 12345 shows
        // as 12,345P.
        pointViewModel.formattedPoints.observe(viewLifecycleOwner) { formattedNumber ->
            // Update UI with formatted number
            val point =
                NumberFormat.getNumberInstance(Locale.US).format(formattedNumber.toDouble())
            binding.pointText.text = "${point}P"
        }
    }

    private fun bindValueToView(valuePoint: String?) {
        // Bind value to View here
        binding.pointInput.setText(pointViewModel.formatNumber(valuePoint ?: ""))
    }

    /**
     * Runs when pointInput reports the keyboard dismissed; if the custom panel is not active, the
     * window mode goes back to ADJUST_PAN and the screen is closed by back navigation.
     */
    private val dismissKeyboardListener: PopupDismissListener = object : PopupDismissListener {
        override fun onDismiss() {
            if (!keyboardVisible) {
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                activity?.onBackPressed()
            }
        }
    }

    /**
     * True while the custom rootLayout panel is the chosen input; set by touches on pointInput and
     * clicks on totalText, and cleared only by hideKeyboardPanel.
     */
    @JvmField var keyboardVisible = false

    /**
     * Hides both the system keyboard and the custom panel, and clears keyboardVisible so that the
     * next keyboard dismissal closes the screen.
     */
    fun hideKeyboardPanel() {
        hideKeyboard(this)
        binding.rootLayout.visibility = View.GONE
        keyboardVisible = false
    }

    @JvmField
    var onValueSelected: ((String) -> Unit)? = null
    val componentActivity get() = activity

    companion object {
        const val INITIAL_VALUE = 0
    }
}
