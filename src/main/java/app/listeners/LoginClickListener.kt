/*
 * Handles a login button tap: it hides the keyboard, reads both inputs and launches the view
 * model's login with them, the page name from the fragment arguments and a password-clearing
 * action. The button is then disabled, and a second later the fragment's lifecycle scope enables
 * it again.
 */
package app.listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dialog.hideKeyboard
import app.login.login
import loginbinding.FragmentLoginBinding
import kotlinx.coroutines.launch

/**
 * ログインボタン押下のリスナー。
 *
 * @property fragment ログイン画面。
 * @property binding  ログイン画面用バインディング。
 */
class LoginClickListener(
    private val fragment: LoginFragment,
    private val binding: FragmentLoginBinding
) : (View) -> Unit {

    override fun invoke(view: View) {

        // 画面固有のフィールドを取得
        val viewModel = fragment.viewModel
        val fragmentManager = fragment.parentFragmentManager

        // キーボードの非表示
        hideKeyboard(fragment)

        // 入力値の取得（未入力の場合は処理終了）
        val customerId: String
        binding.customerIdInput.text.toString().let {
            // An empty input ends the handler here, before the button is disabled, so the button
            // stays enabled.
            if (it.isNotEmpty()) customerId = it else return
        }
        val password: String
        binding.passwordInput.text.toString().let {
            if (it.isNotEmpty()) password = it else return
        }

        val navigateToWebview = fragment.arguments?.getString("KEY_NAVIGATE_WEBVIEW") ?: ""

        val clearPasswordField = ClearPasswordAction(binding)

        // 認証処理中の場合は処理終了
        viewModel.loginJob?.takeIf { it.isActive } ?: run {
            // A new login starts only when no stored job is active and loading is not true. The
            // job runs in the view model's scope and is kept on the view model, so it outlives
            // this tap and blocks repeated taps.
            if (viewModel.loading.value != true) {
                try {
                    viewModel.loginJob = viewModel.viewModelScope.launch {
                        viewModel.login(
                            customerId,
                            navigateToWebview,
                            clearPasswordField,
                            fragmentManager,
                            password
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // 1sec後ににログインボタンの有効化
        binding.loginButton.isEnabled = false
        fragment.lifecycleScope.launch {
            enableLoginButton(binding)
        }
    }
}
