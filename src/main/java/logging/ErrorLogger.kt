/*
 * A single shared instance sends each caught throwable to Timber at error level.
 */
package logging

import timber.log.Timber

/**
 * Logs errors that the code handles without showing them.
 */
class ErrorLogger private constructor() {
    fun log(e: Throwable) = Timber.e(e)

    companion object {
        @JvmField
        val instance = ErrorLogger()
    }
}
