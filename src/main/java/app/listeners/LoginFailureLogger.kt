/*
 * Observes login events and writes a debug log entry only for failures; every other event is
 * ignored.
 */
package app.listeners

import app.login.LoginEvent
import timber.log.Timber

/**
 * ログイン失敗時のロギング。
 */
internal object LoginFailureLogger : (LoginEvent) -> Unit {

    override fun invoke(event: LoginEvent) {
        when (event) {
            is LoginEvent.Failure -> {
                Timber.d("ログイン失敗")
            }
            else -> {
            }
        }
    }
}
