package app.cardform

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.databinding2.CardFormBinding
import app.di.CardInputViewModel
import app.di.CardNumberFormatWatcher
import app.di.ValidationType
import app.dialog.setDebouncedClickListener
import app.listeners.BackKeyListener
import app.provider.ViewModelFactory
import jp.seibugroup.club.R
import java.util.Calendar

/**
 * Card entry form with expiry spinners and card number, security code, password and
 * confirm-password fields. Problems collected by validateField are shown in an alert when Next is
 * pressed.
 */
class CreditCardEditorFragment : BaseFragment() {

    lateinit var binding: CardFormBinding
    lateinit var vmFactory: ViewModelFactory
    var monthOptions: Array<String?> = arrayOf()
    var yearOptions: Array<String?> = arrayOf()
    val viewModel: CardInputViewModel by activityViewModels { vmFactory }

    var requiredErrors: MutableList<String?> = ArrayList()
    var passwordMatchErrors: MutableList<String?> = ArrayList()
    var validationErrors: MutableMap<ValidationType, MutableList<String?>> = mutableMapOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_credit_card_editor,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The root view must be focusable in touch mode for requestFocus to work on a touch
        // device. It needs focus so that key events reach BackKeyListener.
        view!!.isFocusableInTouchMode = true
        view!!.requestFocus()
        view!!.setOnKeyListener(BackKeyListener(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backIcon.setOnClickListener{dismiss()}
        binding.closeIcon.setOnClickListener{dismiss()}
        binding.btnNext.setDebouncedClickListener(CardSubmitHandler(this))
        //Month Field
        monthOptions =
            arrayOfNulls<String> (13)
        // Index 0 is the hint, so a spinner position equals the month number. Months 1 to 9 are
        // zero-padded: position 3 holds "03", position 12 holds "12".
        monthOptions[0] = viewModel.context.getString(R.string.label_hint_month)
        for (i in 1..12) {
            if (i in 1..9) monthOptions[i] = "0$i"
            else monthOptions[i] = i.toString()
        }
        val monthAdapter = ArrayAdapter(
            context!!, R.layout.spinner_dropdown_item, monthOptions
        )
        binding.monthSpinner.adapter = monthAdapter
        //Year Field
        val cal: Calendar = Calendar.getInstance()
        // One hint slot plus 11 years.
        yearOptions = arrayOfNulls(12)
        var k = 0
        yearOptions[k] = viewModel.context.getString(R.string.label_hint_year)
        // The range runs from the current year Y up to, but not including, Y + 11. This fills
        // indices 1 to 11 with Y through Y + 10.
        for (i in cal.get(Calendar.YEAR) until cal.get(Calendar.YEAR) + 11) {
            yearOptions[++k] = i.toString()
        }

        val yearAdapter: ArrayAdapter<String?> = ArrayAdapter<String?>(
            context!!, R.layout.spinner_dropdown_item, yearOptions
        )
        binding.yearSpinner.adapter = yearAdapter
        binding.monthSpinner.isFocusableInTouchMode = true
        binding.monthSpinner.onFocusChangeListener = SpinnerFocusListener(binding.monthSpinner, this)
        binding.yearSpinner.isFocusableInTouchMode = true
        binding.yearSpinner.onFocusChangeListener = SpinnerFocusListener(binding.yearSpinner, this)
        //Card Number Edit Text
        binding.numberCode.setOnTouchListener(
            TouchListener(this, ZERO)
        )
        binding.numberCode.onFocusChangeListener = InitRunnable(this, ZERO)

        binding.numberCode.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change pushes the field's full current text into the view model.
                viewModel.cardNumberError.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Text watchers are called in the order they were added, so the mirroring watcher above
        // runs before the formatter.
        binding.numberCode.addTextChangedListener(object : CardNumberFormatWatcher(), FieldValidatorCallback {
            override val fragment = this@CreditCardEditorFragment
        })

        //Security Code Edit Text
        binding.securityCode.setOnTouchListener(TouchListener(this, 1))
        binding.securityCode.onFocusChangeListener = InitRunnable(this, 1)
        binding.securityCode.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.securityCodeError.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        //Password Edit Text
        binding.passwordInput.setOnTouchListener(TouchListener(this, 2))
        binding.passwordInput.onFocusChangeListener = InitRunnable(this, 2)
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.passwordError.value = s.toString()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        //Confirm Password Edit Text
        binding.confirmPasswordInput.setOnTouchListener(TouchListener(this, 3))
        binding.confirmPasswordInput.onFocusChangeListener = InitRunnable(this, 3)
        binding.confirmPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.confirmPasswordError.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.yearSpinner.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View, p2: Int, p3: Long) {
                when(binding.yearSpinner.id) {
                    // p2 indexes the same array the adapter was built from, so selecting position
                    // 0 stores the hint label.
                    R.id.monthSpinner -> viewModel.monthError.value =
                        monthOptions[p2]
                    R.id.yearSpinner -> viewModel.yearError.value =
                        yearOptions[p2]
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}

        })

        binding.monthSpinner.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View, p2: Int, p3: Long) {
                when(binding.monthSpinner.id) {
                    R.id.monthSpinner -> viewModel.monthError.value =
                        monthOptions[p2]
                    R.id.yearSpinner -> viewModel.yearError.value =
                        yearOptions[p2]
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}

        })

        binding.contentLayout.setOnTouchListener( TouchListener(this, 4))
    }

fun validateField(field: String, colorEditText: TextView?, requiredText: String?) {

        when (field) {
        "MATCH_PASSWORD_VALIDATE" -> {
        // Month and year both add the same expiry label, which is de-duplicated when copied into
        // the map.
        passwordMatchErrors.add(requiredText)
    }
        "MONTH_VALIDATE" -> requiredErrors.add(getString(R.string.label_date_expiration))
        "YEAR_VALIDATE" -> requiredErrors.add( getString(R.string.label_date_expiration))
        else -> {
        // Non-blank field names that match no case above record the caller's requiredText.
        if (!field.trim().isBlank()) requiredErrors.add(requiredText)
    }
    }
        // The required list is copied without duplicates, while the password list is stored by
        // reference.
        validationErrors[ValidationType.REQUIRED_VALIDATE] = requiredErrors.distinct().toMutableList()
        validationErrors[ValidationType.MATCH_PASSWORD_VALIDATE] = passwordMatchErrors
        // A blank field name gives the normal text colour; anything else gives the error colour.
        colorEditText?.setTextColor(
        ContextCompat.getColor(
            viewModel.context,
            if (field.isBlank()) R.color.text_black_02 else R.color.dark_red
        )
    )
    }

    /** Leaves the form. */
    fun dismiss() = activity?.onBackPressed()

    /** True when the chosen expiry is this month or later (the name reads the other way). */
    fun isExpiryInvalid(): Boolean {
        val year = Calendar.getInstance()[Calendar.YEAR]
        // Calendar.MONTH is zero-based (January = 0), while the stored month is "01" to "12". In
        // March it is 2, so choosing "03" compares 3 > 2.
        val month = Calendar.getInstance()[Calendar.MONTH]
        if (viewModel.yearValidator.isValid && viewModel.monthValidator.isValid) {
            // Parsing relies on both validators passing, because the hint labels are not numeric.
            if (viewModel.yearError.value!!.toInt() > year) return true
            else if (viewModel.yearError.value!!.toInt() == year) {
                if (viewModel.monthError.value!!.toInt() > month) return true
            }
        }
        return false
    }

    companion object {
        const val ZERO = 0

        fun joinMessages(messages: List<String?>): String {
            val messageResult = StringBuilder()
            for ((i, msg) in messages.withIndex()) {
                // There is no separator after the last entry. ["A","B","C"] gives "A・B・C", and an
                // empty list gives "". A null entry is appended as "null".
                if(i==messages.size-1) messageResult.append(msg)
                else {
                    messageResult.append(msg).append("・")
                }
            }
            return messageResult.toString()
        }
    }
}
