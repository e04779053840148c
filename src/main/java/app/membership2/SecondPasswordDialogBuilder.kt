/*
 * Fills the message dialog's arguments: the given message, no title and no confirm text, and a
 * cancel button labelled from the close_up string resource.
 */
package app.membership2

import android.content.Context
import app.dialog.BarDialogFragment
import jp.seibugroup.club.R

internal class SecondPasswordDialogBuilder(
    private val context: Context,
    private val message: String,
) : (BarDialogFragment.BarDialogArgs) -> Unit {
    override fun invoke(args: BarDialogFragment.BarDialogArgs) {
        args.title = null
        args.message = message
        args.confirmText = null
        args.cancelText = context.getString(R.string.close_up)
    }
}
