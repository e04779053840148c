/*
 * Listens to point error dialogs: both buttons only dismiss, and onDismissed decides whether
 * PointViewModel receives a DismissAction.
 */
package app.membership2

import androidx.appcompat.app.AlertDialog
import app.dialog.BarDialogFragment

internal class PointDialogCallback(
	private val viewModel: PointViewModel
) : BarDialogFragment.BarDialogListener {
	private val message: String? = null

	override fun onConfirmClicked(dialog: AlertDialog) {
		dialog.dismiss()
	}

	override fun onCancelClicked(dialog: AlertDialog) {
		dialog.dismiss()
	}

	/**
	 * Posts DismissAction only when message matches one of the five listed codes; any other value,
	 * null included, leaves pointEvents untouched.
	 */
	override fun onDismissed() {
		if (message?.isNotBlank() == true && (
				message === "001" ||
				message === "003" ||
				message === "050" ||
				message === "208" ||
				message === "209"
			)
		) {
			viewModel.pointEvents.post(BarcodeAction.DismissAction)
		}
	}
}
