/*
 * Turns repository results from BarcodeViewModel.updateBarcode into UI reactions. A success passes
 * the result string to callback. An error shows a dialog whose dismissal BarcodeDialogCallback
 * handles with the same errorCode.
 */
package app.membership2

import app.error.ErrorMessage
import androidx.fragment.app.FragmentManager
import app.dialog.BarDialogFragment
import callback.Callback
import jp.seibugroup.club.R

class BarcodeUpdateCallback(
	private val callback: (String) -> Unit,
	private val viewModel: BarcodeViewModel,
	private val activity: FragmentManager?,
	private val callbackError: () -> Unit
) : Callback {
	override fun onResult(param: Any?) {
		// The cast throws if the result is null or not a String.
		callback.invoke(param as String)
	}

	override fun onError(error: ErrorMessage, errorCode: String) {
		val errorMessage = error.message as String
		//show error
		activity?.let { fragmentActivity ->
			BarDialogFragment.show(fragmentActivity, "MEMBER_POINT_FRAGMENT", {
				title = null
				this.message = errorMessage
				confirmText = null
				cancelText = viewModel.context.getString(R.string.close_up)
			}, BarcodeDialogCallback(errorCode, callbackError, viewModel))
		}
	}

	override fun onCancel() {

	}
}
