/*
 * Requests a barcode transaction token from the API and reports the outcome through the callback
 * instead of returning it. The request runs inside runCatching, so an exception from the call is
 * turned into text by toErrorMessage and sent to onErrorDefault. A completed call is judged by the
 * result code in its body. "000" hands the transaction token to onResult, each listed error code
 * sends its own string resource plus the code to onError, and an unlisted code or a missing body
 * goes to onErrorDefault.
 */
package app.repository

import android.content.Context
import app.api.ApiClient
import app.prefs.PrefsStore
import callback.Callback as BarcodeUpdateCallback
import app.util.AppConfigs
import app.error.ErrorMessage.Companion.toErrorMessage as getErrorText
import app.error.ErrorMessage
import jp.co.mivivio.data.api.response.RenderBarCodeResponse
import jp.seibugroup.club.R

/**
 * appData supplies the stored token sent with both request variants, and api performs the network
 * call.
 */
class BarcodeRepositoryImpl(private val appData: PrefsStore, private val api: ApiClient) :
    BarcodeRepository {

    override suspend fun getBarcode(
        context: Context,
        cardNumber: String,
        cardName: String,
        amount: String,
        barcode: String,
        callback: BarcodeUpdateCallback,
        serviceId: String?
    ) {
        // Only the request is guarded by runCatching. An exception thrown inside onSuccess,
        // including one thrown by a callback, is not passed to onFailure and propagates to the
        // caller.
        runCatching {
            // A blank amount is sent as "0": for example, "" or "  " becomes "0", while "500" is
            // sent unchanged. This local shadows the parameter, so both request branches use the
            // adjusted value.
            val amount = if (amount.isNotBlank()) amount else "0"
            // When serviceId is null, the plain render endpoint is called. Any non-null serviceId,
            // even an empty one, selects the variant that also sends serviceId.
            if (serviceId == null) api.getRenderBarcode(
                appData.token, cardNumber, cardName, amount, barcode
            ) else api.getRenderBarcodeWithToken(
                appData.token, cardNumber, cardName, amount, barcode, serviceId
            )
        }.onSuccess { response ->
            val data = response.body()?.response
            RenderBarCodeResponse.RenderBarCodeContentResponse("1234567890", "app token")
            // A null body, or a null response inside it, skips the code lookup and ends in
            // onErrorDefault.
            if (data != null) {
                // Each listed code selects its own string resource and passes the code on to
                // onError. If that resource text is blank, the code-1 message from AppConfigs is
                // shown instead. The branches are distinct literals, so their order does not
                // change the result.
                when (data.code) {
                    "000" -> data.transactionToken?.let {
                        // A "000" reply whose transactionToken is null reaches no callback at all.
                        // The caller then receives neither a result nor an error.
                        callback.onResult(it)
                    }

                    "099" -> context.getString(R.string.MSG_99_22_001_0304).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    "250" -> context.getString(R.string.MSG_99_22_001_0307).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    "251" -> context.getString(R.string.MSG_99_22_001_0308).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    "252" -> context.getString(R.string.MSG_99_22_001_0309).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    "253" -> context.getString(R.string.MSG_99_22_001_0310).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    "234" -> context.getString(R.string.MSG_99_22_001_0312).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    "235" -> context.getString(R.string.MSG_99_22_001_0313).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    "236" -> context.getString(R.string.MSG_99_22_001_0314).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    "254" -> context.getString(R.string.MSG_99_22_001_0315).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    "255" -> context.getString(R.string.MSG_99_22_001_0316).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    "256" -> context.getString(R.string.MSG_99_22_001_0317).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    "208" -> context.getString(R.string.MSG_99_22_001_0305).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    "209" -> context.getString(R.string.MSG_99_22_001_0306).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    "001" -> context.getString(R.string.MSG_99_22_001_0301).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    "050" -> context.getString(R.string.MSG_99_22_001_0303).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    "003" -> context.getString(R.string.MSG_99_22_005_0002).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    "201" -> context.getString(R.string.MSG_99_22_001_0311).let {
                        callback.onError(
                            ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }),
                            data.code
                        )
                    }

                    else ->                     context.getString(R.string.msg_dont_get_info_user).let {
                        // Any code not listed above, for example "999", lands here. It uses
                        // onErrorDefault, which, unlike onError, receives no code.
                        callback.onErrorDefault(ErrorMessage(it.ifBlank { AppConfigs.getMessageForCode(1, context) }))
                    }
                }
            } else {
                // Reached when no response data was parsed. The caller gets the code-1 message
                // from AppConfigs and no code.
                callback.onErrorDefault(
                    ErrorMessage(AppConfigs.getMessageForCode(1, context).ifBlank { AppConfigs.getMessageForCode(1, context) })
                )
            }
        }.onFailure { exception ->
            callback.onErrorDefault(getErrorText(context, exception))
        }
    }
}
