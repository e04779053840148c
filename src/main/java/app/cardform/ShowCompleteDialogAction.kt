/*
 * Fills the completion dialog's arguments with a title and a single close button; the message and
 * the confirm button are left null.
 */
package app.cardform

import app.dialog.BarDialogFragment
import jp.seibugroup.club.R

class ShowCompleteDialogAction(
    private val fragment: CreditCardConfirmationFragment
) : (BarDialogFragment.BarDialogArgs) -> Unit {
    override fun invoke(args: BarDialogFragment.BarDialogArgs) {
        args.title = fragment.getString(R.string.credit_card_registration_complete)
        args.message = null
        args.confirmText = null
        args.cancelText = fragment.getString(R.string.close_up)
    }
}
