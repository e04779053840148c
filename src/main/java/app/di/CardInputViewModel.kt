/*
 * Holds the card entry form's validation state: each field pairs a MutableLiveData for its error
 * text with a ValidatorRegistry bound to it and filled with keyed rule functions. The rule
 * functions return true for null, blank, placeholder or out-of-range input. The month and year
 * rules read hint strings through appContext. clearErrors resets the card number, security code,
 * password and confirmation errors, and leaves the month and year errors as they are.
 */
package app.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.event.LiveEvent
import jp.seibugroup.club.R
import pool.ValidatorRegistry

class CardInputViewModel(val appContext: Context) : ViewModel() {

    val events = LiveEvent<ChangePasswordState>()
    val context get() = appContext

    fun clear() = clearErrors()

    // Card Number
    @JvmField
    val cardNumberError = MutableLiveData<String?>()
    /**
     * Rules are added in order, with the required check before the length check.
     */
    val cardNumberValidator = ValidatorRegistry<String?>(cardNumberError).apply {
        addRule(
            key = "REQUIRED_VALIDATE",
            validate = NotBlankValidator
        )
        addRule(
            key = "MAX_LENGTH_NUMBER_CODE",
            validate = CardNumberLengthValidator
        )
    }

    /**
     * Returns true for null text or text made only of whitespace.
     */
    object NotBlankValidator : Function1<Any?, Boolean> {
        override fun invoke(p1: Any?): Boolean {
            val s = p1 as String?
            return s == null || s.isBlank() || s.trim().isBlank()
        }
    }

    /**
     * The cast throws on null, so this rule needs a non-null value.
     */
    object CardNumberLengthValidator : Function1<Any?, Boolean> {
        override fun invoke(p1: Any?): Boolean {
            val s = p1 as String
            // Returns true unless the length is 17 to 19; for example, a 16-character value gives
            // true and 18 characters give false.
            return s.length > 19 || s.length < 17
        }
    }

    // Security Code
    @JvmField
    val securityCodeError = MutableLiveData<String?>()
    val securityCodeValidator = ValidatorRegistry<String?>(securityCodeError).apply {
        addRule(
            key = "REQUIRED_VALIDATE",
            validate = SecurityCodeRequiredValidator
        )
        addRule(
            key = "MAX_LENGTH_SECURITY_CODE",
            validate = SecurityCodeLengthValidator
        )
    }

    object SecurityCodeRequiredValidator : Function1<Any?, Boolean> {
        override fun invoke(p1: Any?): Boolean {
            val s = p1 as String?
            return s == null || s.isBlank() || s.trim().isBlank()
        }
    }

    /**
     * The cast throws on null, so this rule needs a non-null value.
     */
    object SecurityCodeLengthValidator : Function1<Any?, Boolean> {
        override fun invoke(p1: Any?): Boolean {
            val s = p1 as String
            // Returns true unless the length is 3 or 4; for example, "12" gives true and "123"
            // gives false.
            return s.length > 4 || s.length < 3
        }
    }
    // PASSWORD
    @JvmField
    val passwordError = MutableLiveData<String?>()
    val passwordValidator = ValidatorRegistry<String?>(passwordError).apply {
        addRule(
            key = "MATCH_PASSWORD_VALIDATE",
            validate = BlankValidator
        )
        addRule(
            key = "MATCH_PASSWORD_VALIDATE",
            validate = SixDigitValidator
        )
    }
    object BlankValidator : Function1<Any?, Boolean> {
        override fun invoke(p1: Any?): Boolean {
            val s = p1 as String?
            return s.isNullOrBlank()
        }
    }
    object SixDigitValidator : Function1<Any?, Boolean> {
        override fun invoke(p1: Any?): Boolean {
            val s = p1 as String
            // Returns true for any length other than exactly 6; "12345" and "1234567" both give
            // true.
            return s.length > 6 || s.length < 6
        }
    }
    // Confirmed PASSWORD
    @JvmField
    val confirmPasswordError = MutableLiveData<String?>()
    val confirmPasswordValidator = ValidatorRegistry<String?>(confirmPasswordError).apply {
        addRule(
            key = "MATCH_PASSWORD_VALIDATE",
            validate = { p1 ->
                val s = p1 as String?
                s != passwordError.value
            }
        )
    }
    // Month
    val monthError = MutableLiveData<String?>()
    val monthValidator = ValidatorRegistry<String?>(monthError).apply {
        addRule(
            key = "MONTH_VALIDATE",
            validate = { p1 ->
                val s = p1 as String?
                ((s == null || s.isBlank()) || (s == appContext.getString(R.string.label_hint_month)))
            }
        )
    }
    // Year
    val yearError = MutableLiveData<String?>()
    val yearValidator = ValidatorRegistry<String?>(yearError).apply {
        addRule(
            key = "YEAR_VALIDATE",
            validate = { p1 ->
                val s = p1 as String?
                ((s == null || s.isBlank()) || (s == appContext.getString(R.string.label_hint_year)))
            }
        )
    }

    /**
     * postValue delivers on the main thread later, so reading value right after this call can
     * still show the old text.
     */
    fun clearErrors() {
        cardNumberError.postValue(null)
        securityCodeError.postValue(null)
        // The password errors are reset to an empty string, while the card fields are reset to
        // null.
        passwordError.postValue("")
        confirmPasswordError.postValue("")
    }
}
