/*
 * Dialog callback for the registration-complete dialog. Both buttons only dismiss it, and the
 * navigation happens in onDismissed. If the card list screen is present, the count saved by
 * CardListResultHandler decides whether to pop four screens (count 1) or two. Otherwise it raises
 * a membership event when the membership screen is present, or else a close event.
 */
package app.cardform

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.di.CreditCardEvent
import app.dialog.BarDialogFragment

class RegistrationDialogCallback(
    private val fragment: CreditCardConfirmationFragment
) : BarDialogFragment.BarDialogListener {

    override fun onConfirmClicked(dialog: AlertDialog) {
        dialog.dismiss()
    }

    override fun onCancelClicked(dialog: AlertDialog) {
        dialog.dismiss()
    }

    @Suppress("DEPRECATION")
    override fun onDismissed() {
        val fragBafore = fragment.fragmentManager
            ?.findFragmentByTag("MEMBERSHIP_FRAGMENT")
        val creditCardFrag = fragment.fragmentManager
            ?.findFragmentByTag("CREDIT_CARD_FRAGMENT")
        if (creditCardFrag != null && creditCardFrag.isAdded) {
            val context = fragment.context!!
            val sharedPrefs = context
                .getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
            // -1 is returned when no count was saved, and that case takes the two-press branch.
            val creditCardCount = sharedPrefs.getInt("DT_NUM_LIST", -1)
            if (creditCardCount == 1) {
                fragment.popBackStackAll()
            } else {
                fragment.activity?.onBackPressed()
                fragment.activity?.onBackPressed()
            }
        } else if (fragBafore != null && fragBafore.isAdded) {
            fragment.creditCardViewModel.events.call(CreditCardEvent.ShowMemberShip())
        } else {
            fragment.creditCardViewModel.events.call(CreditCardEvent.Close)
        }
    }
}
