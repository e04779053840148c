/*
 * Checks the card form when the submit view is clicked and either moves on or shows an error
 * dialog. It reads each validator on the fragment's view model and collects one error string per
 * field, where blank means valid. The password and confirm-password validators are read only when
 * the card number, security code, month and year validators pass and `fragment.isExpiryInvalid()`
 * returns true. Every collected string is passed to `fragment.validateField` with a label and a
 * title. If all strings are blank, an `OnNext` event is sent on `viewModel.events`. Otherwise the
 * alert is shown and the fragment's three error collections are reset.
 */
package app.cardform

import android.view.View
import app.dialog.ConfirmDialogFragment
import app.dialog.hideKeyboard
import app.di.ChangePasswordState
import jp.seibugroup.club.R

class CardSubmitHandler(val fragment: CreditCardEditorFragment) : Function1<View, Unit> {

    override fun invoke(it: View) {
        fragment.hideKeyboard()
        var cardNumberError = ""
        var monthError = ""
        var yearError = ""
        var noteTextError = ""
        var titleError = ""
        var expirationError = ""

        cardNumberError = if (fragment.viewModel.cardNumberValidator.isValid())
            ""
        else
            fragment.viewModel.cardNumberValidator.errorMessage.value.toString()
        noteTextError = if (fragment.viewModel.securityCodeValidator.isValid())
            ""
        else
            fragment.viewModel.securityCodeValidator.errorMessage.value.toString()

        if (fragment.viewModel.monthValidator.isValid())
            fragment.viewModel.yearValidator.isValid()

        // When both month and year fail, each field gets its own message, and the next two checks
        // cover the cases where only one fails. For example, with the month invalid and the year
        // valid, only `monthError` is set.
        if (!fragment.viewModel.monthValidator.isValid() && !fragment.viewModel.yearValidator.isValid()) {
            monthError = fragment.viewModel.monthValidator.errorMessage.value.toString()
            yearError = fragment.viewModel.yearValidator.errorMessage.value.toString()
        }
        if (!fragment.viewModel.monthValidator.isValid() && fragment.viewModel.yearValidator.isValid())
            monthError = fragment.viewModel.monthValidator.errorMessage.value.toString()
        if (fragment.viewModel.monthValidator.isValid() && !fragment.viewModel.yearValidator.isValid())
            yearError = fragment.viewModel.yearValidator.errorMessage.value.toString()
        // When `isExpiryInvalid()` returns false, both messages are taken from the validators
        // whatever their `isValid` result. This overwrites anything the checks above set.
        if (!fragment.isExpiryInvalid()) {
            yearError = fragment.viewModel.yearValidator.errorMessage.value.toString()
            monthError = fragment.viewModel.monthValidator.errorMessage.value.toString()
        }

        // The password pair is checked only after the card fields pass. Otherwise `titleError` and
        // `expirationError` stay blank and don't block the final check.
        if (fragment.viewModel.cardNumberValidator.isValid() &&
            fragment.viewModel.securityCodeValidator.isValid() &&
            fragment.viewModel.monthValidator.isValid() &&
            fragment.viewModel.yearValidator.isValid() && fragment.isExpiryInvalid()
        ) {
            titleError = if (fragment.viewModel.passwordValidator.isValid())
                ""
            else
                fragment.viewModel.passwordValidator.errorMessage.value.toString()
            expirationError = if (fragment.viewModel.confirmPasswordValidator.isValid())
                ""
            else
                fragment.viewModel.confirmPasswordValidator.errorMessage.value.toString()
            // If only one of the pair is set, it is copied to the other so both labels show the
            // same text. For example, a blank `titleError` and an `expirationError` of "x" both
            // end up as "x".
            if (titleError.isBlank() && expirationError.isNotBlank()) {
                titleError = expirationError
            } else if (titleError.isNotBlank() && expirationError.isBlank()) {
                expirationError = titleError
            }
            fragment.validateField(
                titleError,
                fragment.binding.titleLabel,
                fragment.getString(R.string.title_password)
            )
            fragment.validateField(
                expirationError,
                fragment.binding.expirationLabel,
                fragment.getString(R.string.title_confirm_password)
            )
        }


        fragment.validateField(
            cardNumberError,
            fragment.binding.notePassword,
            fragment.getString(R.string.title_number_code)
        )
        fragment.validateField(
            noteTextError, fragment.binding.noteText,
            fragment.getString(R.string.title_security_code)
        )
        // The month and year errors both target the same `titleText` label, and the year call runs
        // second.
        fragment.validateField(
            monthError,
            fragment.binding.titleText,
            fragment.getString(R.string.label_date_expiration)
        )
        fragment.validateField(
            yearError,
            fragment.binding.titleText,
            fragment.getString(R.string.label_date_expiration)
        )

        // Moving on requires every collected string to be blank, including the password pair,
        // which stays blank when it was not checked.
        if (cardNumberError.isBlank() && expirationError.isBlank() && titleError.isBlank() &&
            monthError.isBlank() && yearError.isBlank() && noteTextError.isBlank()
        ) {
            fragment.viewModel.events.send(
                ChangePasswordState.OnNext(
                    ClearOnTrueFunction(
                        fragment
                    )
                )
            )
        } else {
            fragment.hideKeyboard()
            ConfirmDialogFragment.showAlert(
                fragment.activity!!.supportFragmentManager,
                "",
                ShowErrorDialogFunction(fragment)

            )
            // The three error collections are replaced with new empty instances only after
            // `showAlert` has been called with the `ShowErrorDialogFunction`.
            fragment.requiredErrors = arrayListOf()
            fragment.passwordMatchErrors = arrayListOf()
            fragment.validationErrors = mutableMapOf()
        }
    }

}
