/*
 * Submits a card request through cardRepository and handles the callback: success parses dtNums,
 * sets loadingState and stores the count in shared preferences; an error sets loadingState true
 * and shows an error only for listed result keys.
 */
package app.home2

import android.content.Context
import app.error.ErrorMessage
import androidx.fragment.app.FragmentManager
import app.model.CreditCardData
import callback.Callback

internal suspend fun HomeViewModel.creditCardListCoroutine(
    context: Context,
    fragment: FragmentManager?,
) {
    cardRepository.submitCardResult(context, object : Callback {
        override fun onResult(data: Any?) {
            val creditCardData = data as CreditCardData
            // An unparsable count is treated as 0
            val dtNumCount =
                creditCardData.dtNums.toIntOrNull() ?: 0
            // Example: "19" gives true, "20" gives false, and "abc" falls back to 0, so true.
            loadingState.value = dtNumCount < 20
            val settings = context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
            val editor = settings.edit()
            editor.putInt("DT_NUM_LIST", dtNumCount)
            editor.apply()
        }

        override fun onError(ignoredValues: ErrorMessage, resultKey: String?) {
            loadingState.value = true
            // Any other key, or a null or blank one, only sets loadingState.
            if (!resultKey.isNullOrBlank() && resultKey in listOf(
                    "001",
                    "003",
                    "050",
                    "208",
                    "209",
                )
            ) {
                val type = ignoredValues.message as String?
                showError(fragment, type ?: "")
            }
        }

        override fun onCancel() = Unit
    })
}
