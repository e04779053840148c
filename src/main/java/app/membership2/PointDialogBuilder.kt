/*
 * Fills BarDialogFragment arguments for a point error: no title or confirm button, errorMsg as the
 * text, and a close_up cancel button.
 */
package app.membership2

import app.dialog.BarDialogFragment
import jp.seibugroup.club.R

internal class PointDialogBuilder(
	private val errorMsg: String,
	private val viewModel : PointViewModel
) : (BarDialogFragment.BarDialogArgs) -> Unit {
	override fun invoke(p1: BarDialogFragment.BarDialogArgs) = with(p1) {
		title = null
		this.message = errorMsg
		confirmText = null
		cancelText = viewModel.context.getString(R.string.close_up)
	}
}
