/*
 * This screen is the confirmation step of credit card registration. It shows the entered card
 * number masked and the expiry date, then on confirm hands the card data to an external
 * registration activity (via ConfirmClickHandler and LaunchCardRegistrationAction). That
 * activity's result returns to onActivityResult, which either maps an error code to a message or
 * builds a CreditCardRequest and registers the card. On success the card list is reloaded and
 * passed to CardListResultHandler, whose dialog callback later unwinds the back stack. All view
 * models are activity-scoped, so the input screens and the helper callback classes share their
 * values.
 */
package app.cardform

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.databinding2.CardConfirmBinding
import app.di.CardInputViewModel
import app.di.CreditCardRegistrationConfirmationViewModel
import app.dialog.setDebouncedClickListener
import app.listeners.BackKeyListener
import app.provider.ViewModelFactory
import app.util.AppConfigs
import creditcard.viewmodel.CreditCardViewModel
import javax.inject.Inject
import jp.co.mivivio.model.request.CreditCardRequest
import jp.seibugroup.club.R

class CreditCardConfirmationFragment : BaseFragment() {

    /**
     * The activity-scoped view models are shared with the earlier input screens, which fill in the
     * card fields that this screen reads with "!!".
     */
    val creditCardViewModel: CreditCardRegistrationConfirmationViewModel by activityViewModels { viewModelFactory }
    lateinit var binding: CardConfirmBinding
    var onValidationResult: ((Boolean) -> Unit)? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    val cardListViewModel: CardInputViewModel by activityViewModels { viewModelFactory }
    val registrationViewModel: CreditCardViewModel by activityViewModels { viewModelFactory }

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DataBindingUtil.inflate<CardConfirmBinding>(
        inflater, R.layout.fragment_credit_card_registration_confirmation, container, false
    ).let { binding = it; it.root }

    override fun onResume() {
        super.onResume()
        view!!.isFocusableInTouchMode = true
        view!!.requestFocus()
        view!!.setOnKeyListener(BackKeyListener(3))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Mask every character except spaces and the last five
        val maskedNumber = cardListViewModel.cardNumberError.value!!
        // With "1234 5678 9012 3456" (length 19), only indices 14 to 18 are kept, so the label
        // reads "**** **** **** 3456"; the kept five include the space.
        val maskedString = maskedNumber.mapIndexed { index, c ->
            if (maskedNumber.length - index > 5 && c.toString() != " ") "*" else c
        }.joinToString("")
        binding.numberLabel.text = maskedString

        val year = cardListViewModel.yearError.value!!
        val month = cardListViewModel.monthError.value!!
        // The text is built as title, year, year suffix, month, month suffix, in that order.
        val expiryLabelText = buildString {
            append(creditCardViewModel.context.getString(R.string.title_credit_card_date_expiration))
            append(year)
            append(creditCardViewModel.context.getString(R.string.label_hint_year))
            append(month)
            append(creditCardViewModel.context.getString(R.string.label_hint_month))
        }
        binding.expirationLabel.text = expiryLabelText

        binding.headerIcon.setOnClickListener(CardClickCallback(this, 0))

        // Only the primary button is debounced, so a double tap does not start two token fetches
        // and registration launches.
        binding.primaryButton.setDebouncedClickListener(ConfirmClickHandler(this))
        binding.secondaryButton.setOnClickListener(CardClickCallback(this, 2))
        binding.closeIcon.setOnClickListener(CardClickCallback(this, 1))
    }

    /**
     * Each call pops one level, so this unwinds four screens. RegistrationDialogCallback uses it
     * when the stored card count is 1.
     */
    fun popBackStackAll() {
        activity?.onBackPressed()
        activity?.onBackPressed()
        activity?.onBackPressed()
        activity?.onBackPressed()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 matches the startActivityForResult call in LaunchCardRegistrationAction.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {

                val errorMessage: String? = data?.getStringExtra("KEY_ERROR_MSG")
                val errorMessage2: String? = data?.getStringExtra("KEY_ERROR_MESSAGE")

                // Any non-blank error code ends handling here through the return below, so no
                // registration request is sent.
                if (errorMessage.isNullOrBlank().not()) {
                    // Map the registration error code to a message resource
                    val msgKey = when (errorMessage) {
                        "E500009" -> R.string.MSG_99_001_0048
                        "E510006" -> R.string.MSG_99_001_0050
                        "E110013" -> R.string.MSG_99_001_0042
                        "E510002" -> when {
                            // The sub-code checks run in order, so text containing both "G12" and
                            // "G83" maps to the first message.
                            errorMessage2?.contains("G12") == true ||
                                    errorMessage2?.contains("G61") == true -> R.string.MSG_99_001_0044
                            errorMessage2?.contains("G83") == true -> R.string.MSG_99_001_0046
                            errorMessage2?.contains("G44") == true -> R.string.MSG_99_001_0047
                            else -> R.string.MSG_99_001_0049
                        }
                        "E110026" -> R.string.MSG_99_001_0051
                        "E500001" -> R.string.MSG_99_001_0045
                        "E540002", "E550002" -> R.string.MSG_99_001_0049
                        else -> R.string.MSG_99_001_0041
                    }
                    context?.let {
                        creditCardViewModel.showError(
                            fragmentManager,
                            it,
                            buildString {
                                when (msgKey) {
                                    // The generic message has the raw error code appended, so
                                    // unknown codes stay visible to the user.
                                    R.string.MSG_99_001_0041 -> {
                                        append(it.getString(R.string.MSG_99_001_0041))
                                        append(errorMessage)
                                    }
                                    R.string.MSG_99_001_0049 -> {
                                        // For "AB1234Z" the last character is dropped to give
                                        // "AB1234", and "234" is passed as the format argument.
                                        // Texts of four characters or fewer use the resource
                                        // without an argument.
                                        if (errorMessage2 != null && errorMessage2.length > 4) {
                                            val truncated = errorMessage2.take(errorMessage2.length - 1)
                                            val last3 = truncated.takeLast(3)
                                            append(it.getString(msgKey, last3))
                                        } else {
                                            append(it.getString(msgKey))
                                        }
                                    }
                                    else -> {
                                        append(it.getString(msgKey))
                                    }
                                }
                            },
                            ""
                        )
                    }
                    return
                }

                // This is the success path: the registration details come from the result extras,
                // and the security value comes from passwordError. A missing extra becomes null
                // or, where orEmpty is used, an empty string.
                val accMethod = data?.getStringExtra("KEY_ACC_METHOD")
                val accType = data?.getStringExtra("KEY_ACC_TYPE")
                val cardCompanyId = data?.getStringExtra("KEY_CARD_COMPANY_ID").orEmpty()
                val cardAttrCode = data?.getStringExtra("KEY_CARD_ATTR_CODE").orEmpty()
                val expiry = data?.getStringExtra("KEY_EXPIRY").orEmpty()
                val accNum = data?.getStringExtra("KEY_ACC_NUM")
                val cvv = cardListViewModel.passwordError.value!!
                val request = CreditCardRequest(
                    accountMethod = accMethod,
                    accountType = accType,
                    cardCompanyID = cardCompanyId,
                    creditAttrCd = cardAttrCode,
                    creditCardNoMask = accNum,
                    expiryDate = expiry,
                    authPasswordUse = "1",
                    authPassword = cvv
                )
                context?.let {
                    // The loading flag is raised before the call. When registration succeeds, the
                    // input fields are cleared and the card list is reloaded.
                    creditCardViewModel.isLoading.value = true
                    creditCardViewModel.registerCreditCard(fragmentManager, it, request) {
                        cardListViewModel.clear()
                        context?.let {
                            creditCardViewModel.loadCreditCardList(
                                fragmentManager,
                                it,
                                CardListResultHandler(this@CreditCardConfirmationFragment)
                            )
                        }
                    }
                }
            } else {
                // A cancelled or failed activity result shows the message for code 1.
                context?.let {
                    creditCardViewModel.showError(
                        fragmentManager,
                        it,
                        AppConfigs.getMessageForCode(1, it),
                        ""
                    )
                }
            }
        }
    }
}
