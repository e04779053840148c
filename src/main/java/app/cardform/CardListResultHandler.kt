/*
 * Handles the refreshed card list after a successful registration. It finds the cards that are new
 * compared with the list held in registrationViewModel, then replaces that list and the message
 * value. It saves the first new card's registration code and the numeric card count to shared
 * preferences. Finally it shows the completion dialog, whose dismissal logic reads that stored
 * count back.
 */
package app.cardform

import android.content.Context
import app.dialog.BarDialogFragment
import app.model.CreditCardData

class CardListResultHandler(
    private val creditCardConfirmation: CreditCardConfirmationFragment
) : (CreditCardData) -> Unit {
    @Suppress("DEPRECATION")
    override fun invoke(result: CreditCardData) {
        // Cards that were not in the list before this registration
        val filteredList = result.creditCards.asSequence()
            .filter(DuplicateCardFilter(creditCardConfirmation))
            .toList()

        // This must stay after the filter above, because DuplicateCardFilter compares against
        // cardList.value; overwriting it first would make every card look existing.
        creditCardConfirmation.registrationViewModel.cardList.value = result.creditCards.toMutableList()

        val dtNums = result.dtNums
        creditCardConfirmation.registrationViewModel.message.value = dtNums

        // If no new card is found, the selection and the stored registration code are left
        // untouched.
        if (filteredList.isNotEmpty()) {
            creditCardConfirmation.registrationViewModel.selectedCard.value = filteredList.first()
            creditCardConfirmation.context!!
                .getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
                .edit()
                .putString(
                    "CREDIT_CARD_NO_MASK_ITEM",
                    filteredList.first().paymentMethodRegistrationCode ?: ""
                )
                .apply()
        }

        creditCardConfirmation.context!!
            .getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
            .edit()
            .putInt(
                "DT_NUM_LIST",
                try {
                    // A non-numeric value such as "abc" is stored as 0, so later reads never see
                    // the -1 "missing" default.
                    dtNums.toInt()
                } catch (e: Exception) {
                    0
                }
            )
            .apply()

        // No dialog is shown when the fragment is detached and fragmentManager is null.
        creditCardConfirmation.fragmentManager?.let {
            BarDialogFragment.show(
                it,
                "CREDIT_CARD_REGISTRATION_CONFIRMATION",
                ShowCompleteDialogAction(creditCardConfirmation),
                RegistrationDialogCallback(creditCardConfirmation)
            )
        }
    }
}
