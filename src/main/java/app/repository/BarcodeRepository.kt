/*
 * Declares a suspending barcode request whose outcome reaches the caller through the callback
 * rather than a return value.
 */
package app.repository

import android.content.Context
import callback.Callback as BarcodeUpdateCallback

interface BarcodeRepository {
    suspend fun getBarcode(
        context: Context,
        cardNumber: String,
        cardName: String,
        amount: String,
        barcode: String,
        callback: BarcodeUpdateCallback,
        serviceId: String? = null
    )
}
