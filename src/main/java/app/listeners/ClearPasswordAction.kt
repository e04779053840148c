/*
 * Clears the password field of the login binding when it is invoked as a no-argument function.
 */
package app.listeners

import loginbinding.FragmentLoginBinding

/**
 * パスワードクリア処理の実行処理。
 *
 * @property binding DataBinding
 */
class ClearPasswordAction(private val binding: FragmentLoginBinding) : () -> Unit {
    override fun invoke() {
        binding.passwordInput.text?.clear()
    }
}
