/*
 * Wraps a text for the error callbacks to show, and maps the exception of a failed request to one
 * of three localized texts.
 */
package app.error

import android.content.Context
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import jp.co.mivivio.model.exception.NoNetworkConnectionException
import jp.seibugroup.club.R

/**
 * An error for the callbacks to show; [message] is its text.
 */
class ErrorMessage(val message: Any) {
    companion object {
        /**
         * The message for a request that failed with [t]: no connection, a timeout, or the general
         * error message.
         */
        @JvmStatic
        fun toErrorMessage(context: Context, t: Throwable) = ErrorMessage(
            when (t) {
                is SocketTimeoutException -> context.getString(R.string.msg_network_timeout)
                is NoNetworkConnectionException, is UnknownHostException, is ConnectException ->
                    context.getString(R.string.msg_network_error)
                else -> context.getString(R.string.MSG_98_001_0001)
            }
        )
    }
}
