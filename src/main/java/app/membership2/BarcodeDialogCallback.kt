/*
 * Listens to the barcode error dialog: both buttons only dismiss it, and the dismissal decides
 * whether the screen closes.
 */
package app.membership2

import androidx.appcompat.app.AlertDialog
import app.dialog.BarDialogFragment
import app.membership2.BarcodeViewModel.BarcodeEvent

class BarcodeDialogCallback(
	private val errorCode: String?,
	private val callback: () -> Unit,
	private val viewModel: BarcodeViewModel
) : BarDialogFragment.BarDialogListener {
	override fun onConfirmClicked(dialog: AlertDialog) {
		dialog.dismiss()
	}

	override fun onCancelClicked(dialog: AlertDialog) {
		dialog.dismiss()
	}

	/**
	 * Only for the five error codes listed does dismissal run callback and then post CloseEvent. A
	 * null, blank or other code leaves the screen as it is.
	 */
	override fun onDismissed() {
		if (errorCode?.isNotBlank() == true && (
				errorCode == "001" ||
				errorCode == "003" ||
				errorCode == "050" ||
				errorCode == "208" ||
				errorCode == "209"
			)
		) {
			callback()
			viewModel.events.post(BarcodeEvent.CloseEvent)
		}
	}
}
