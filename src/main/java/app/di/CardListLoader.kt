/*
 * Wraps the repository's submitCardResult call in a Callback. On success the data is cast to
 * CreditCardData and handed to onResult. On failure the error's message and code go to the view
 * model's showError, which may emit Close for certain codes.
 */
package app.di

import android.content.Context
import app.error.ErrorMessage
import androidx.fragment.app.FragmentManager
import app.model.CreditCardData
import callback.Callback

/**
 * Loads saved credit cards from the card repository and shows an error dialog on failure.
 */
class CardListLoader(
    val viewModel: CreditCardRegistrationConfirmationViewModel,
    val context: Context,
    val onResult: ((CreditCardData) -> Unit)?,
    val fragment: FragmentManager?
) {

    suspend fun load() {
        viewModel.cardRepository.submitCardResult(
            context,
            object : Callback {
                override fun onResult(data: Any) {
                    // The cast throws if the repository returns anything other than
                    // CreditCardData.
                    this@CardListLoader.onResult?.invoke(data as CreditCardData)
                }

                override fun onError(error: ErrorMessage, errorCode: String?) {
                    val msg = error.message as String
                    viewModel.showError(fragment, context, msg, errorCode)
                }

                override fun onCancel() {}
            }
        )
    }
}
