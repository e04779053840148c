/*
 * Callback contract for delivering a typed result, an error with a message, or a cancellation; its
 * defaults helper reports an error with a fixed message.
 */
package callback

internal interface Callback<T : Any> {

    fun onCancel()

    object CallbackDefaults {

        @JvmStatic
        fun onErrorDefault(callback: Callback<*>, value: Any) {
            callback.onError(value, "000")
        }
    }

    fun onError(value: Any, message: String)

    fun onResult(result: T)
}
