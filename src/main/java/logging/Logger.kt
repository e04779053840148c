/*
 * Routes every call to Timber: log and debug write at debug level, error at error level, and
 * delegate returns Logger itself.
 */
package logging

import timber.log.Timber

/**
 * The app's debug log, under the names its callers use.
 */
object Logger {
    fun log(message: String) = Timber.d(message)

    fun log(tag: String, message: String) = Timber.tag(tag).d(message)

    fun debug(message: String) = Timber.d(message)

    fun error(message: String) = Timber.e(message)

    val delegate get() = this
}
