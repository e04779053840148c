/*
 * Declares two suspending card operations, authenticating by bankId and submitting a result, each
 * reporting through a callback.
 */
package app.repository

import android.content.Context
import app.model.CreditCardData
import callback.Callback
import callback.Callback as DeleteCardCallback

interface CardAuthRepository {
    suspend fun authenticateCard(
        context: Context,
        bankId: String,
        callback: DeleteCardCallback
    )


    suspend fun submitCardResult(
        context: Context,
        callback: Callback
    )

}
