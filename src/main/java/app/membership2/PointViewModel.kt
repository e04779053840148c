/*
 * Holds the entered point amount as raw digits in rawPoints and display text in formattedPoints,
 * both starting at "0". adjustPoints shifts the raw value and writes its formatted form into an
 * EditTextHandle. The companion helpers strip, parse and format point strings and are also exposed
 * as extensions.
 */
package app.membership2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.LiveEvent
import app.repository.BarcodeRepository
import app.util.CommonUtils
import jp.co.mivivio.core.view.EditTextHandle
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

class PointViewModel(
	val context: Context,
	val barcodeRepository: BarcodeRepository
) : ViewModel() {

	val pointEvents = LiveEvent<BarcodeAction>()
	@JvmField val rawPoints = MutableLiveData<String>().apply { postValue("0") }
	@JvmField val formattedPoints = MutableLiveData<String>().apply { postValue("0") }
	/**
	 * rawPoint is the same LiveData object as rawPoints, not a copy.
	 */
	val rawPoint = rawPoints
	/** The member's usable points (general, plus the limited ones when chosen): the most that can be entered. */
	val totalPoint = formattedPoints

	/**
	 * Adds CommonUtils.toMultiplier(number) to the current raw value and clamps the sum at zero,
	 * so a sum of -50 is stored as "0".
	 */
	fun adjustPoints(number: Int, editText: EditTextHandle) {
		// Get number
		var rawNumber: Int? = rawPoints.value?.toIntOrNull()?.run {
			CommonUtils.toMultiplier(number) + this
		}?.coerceAtLeast(0)

		// Set number
		rawPoints.value = rawNumber.toString()
		editText.setText(formatNumber(rawNumber.toString()))
	}


	companion object {

		@JvmStatic
		fun removeNonNumeric(value: String): String =
			Pattern
				.compile("[(a-z)|(A-Z)|($,. )]")
				.matcher(value)
				.replaceAll("")

		@JvmStatic
		fun parseIntOrZero(value: String): Int = try {
			value.toInt()
		} catch (e: Exception) {
			0
		}

		@JvmStatic
		fun formatNumber(value: String): String =
			value.toDouble()
				.run {
					NumberFormat
						.getNumberInstance(Locale.US)
						.format(this)
				}
				.run {
					Pattern
						.compile("[^(0-9)(.,)]")
						.matcher(this)
						.replaceAll("")
				}

	}
}

// The instance and String forms the screens call the formatting helpers in
fun PointViewModel.formatNumber(value: String) = PointViewModel.formatNumber(value)
fun PointViewModel.parseIntOrZero(value: String) = PointViewModel.parseIntOrZero(value)
/**
 * parsePoint is parseIntOrZero, so formatted text such as "1,234" yields 0.
 */
fun PointViewModel.parsePoint(value: String) = PointViewModel.parseIntOrZero(value)
fun String.removeNonNumeric() = PointViewModel.removeNonNumeric(this)
fun String.formatNumber() = PointViewModel.formatNumber(this)
