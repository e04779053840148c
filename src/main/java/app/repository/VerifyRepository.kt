/*
 * Declares three suspend verification requests that each take a context, a token and a
 * callback.Callback; the imports alias that single type as ConfirmParams and OtpVerifyCallback.
 */
package app.repository

import android.content.Context
import callback.Callback
import callback.Callback as ConfirmParams
import callback.Callback as OtpVerifyCallback

interface VerifyRepository {

    suspend fun requestPasswordVerification(
            context: Context,
            token: String,
            callback: Callback,
    )

    suspend fun requestAuthentication(context: Context, method: String, token: String,  callback: OtpVerifyCallback)

    suspend fun requestConfirmSecondPasswordAuthentication(context: Context, method: String, token: String,  otpVerifyParam: ConfirmParams)

}
