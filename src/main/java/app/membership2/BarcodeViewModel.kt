/*
 * Runs barcode fetches for the membership screen. updateBarcode launches
 * BarcodeRepository.getBarcode in viewModelScope and routes its result and errors through a
 * BarcodeUpdateCallback built for each call. BarcodeDialogCallback posts CloseEvent on events
 * after certain error dialogs close.
 */
package app.membership2

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.LiveEvent
import app.repository.BarcodeRepository
import app.state.AppState as AppStateDispatcher
import app.util2.ResourceReader as ResourceProvider
import jp.iridge.popinfo.sdk.Popinfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BarcodeViewModel(
	appStateDispatcher: AppStateDispatcher,
	rp : ResourceProvider,
	private val barcodeRepository: BarcodeRepository,
	val context: Context
) : ViewModel() {

	private val userInfoHolder: ResourceProvider = rp

	private var updateJob : Job? = null



	sealed class BarcodeEvent{
		object RetryEvent : BarcodeEvent()
		object CloseEvent : BarcodeEvent()
	}

	@JvmField
	val events = LiveEvent<BarcodeEvent>()

	@JvmField
	val message = MutableLiveData<String?>()

	fun updateBarcode(
		activity: FragmentManager?,
		memberNumber: String,
		storeCode: String,
		nisethCode: String,
		callbackError: () -> Unit,
		callback : (point : String) -> Unit,
		initBarcode : String?,
	) {
		// The Popinfo id is sent with each request. It is read before the guard below, so it is
		// fetched even for calls that get dropped.
		val popInfoId = Popinfo.getPopinfoId(context)

		// Drops the call while the job from an earlier call is still active, so overlapping calls
		// start one fetch and the dropped call's callbacks never fire.
		if (updateJob?.isActive == true) return

		// viewModelScope cancels this job when the ViewModel is cleared.
		updateJob = viewModelScope.launch {
			barcodeRepository.getBarcode(
				context,
				memberNumber,
				storeCode,
				nisethCode,
				popInfoId,
				BarcodeUpdateCallback(callback, this@BarcodeViewModel, activity, callbackError),
				initBarcode
			)
		}
	}

}
