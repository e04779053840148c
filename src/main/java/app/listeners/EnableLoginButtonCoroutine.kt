/*
 * Waits one second, then re-enables the login button, so taps during that second reach a disabled
 * button.
 */
package app.listeners

import kotlinx.coroutines.delay
import loginbinding.FragmentLoginBinding

/**
 * ログインボタンの多重タップ対策として、遅延後にログインボタンを有効化する。
 *
 * @param binding View Binding対象
 */
internal suspend fun enableLoginButton(binding: FragmentLoginBinding) {
    delay(1000L)
    binding.loginButton.isEnabled = true
}
