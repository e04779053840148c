/*
 * Checks the second-password PIN when tapped. It reads the password field and hides the keyboard.
 * Six-character input starts verification for the selected card's registration code in the
 * password view model's scope; other input shows the second-password error.
 */
package app.membership

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.membership2.verifySecondPassword
import jp.seibugroup.club.R
import kotlinx.coroutines.launch

/**
 * クリックされたってよ→二次パスワード(6桁PIN)を検証するやで
 */
class CardCheckClickHandler(private val owner: PasswordEditorFragment): (View) -> Unit {
    override fun invoke(v: View) {
        val passwordString = owner.binding.passwordInput.text.toString()
        owner.hideKeyboardPanel()
        // Only the length and non-blankness are checked here, so any six characters pass.
        if (passwordString.isNotBlank().and(passwordString.length == 6)) {
            // 6桁パスワード入力された→検証やで
            owner.sendViewModel.value.selectedCard.value?.paymentMethodRegistrationCode?.let { regCode ->
                val activatingData = owner.passwordViewModel.value
                val activity: FragmentActivity? = owner.activity
                val inputPassword: String = owner.binding.passwordInput.text.toString()
                // The stored job prevents repeated taps from starting a second verification while
                // one is still active.
                if (activatingData.job?.isActive != true) {
                    activatingData.job = activatingData.viewModelScope.launch {
                        activatingData.verifySecondPassword(regCode, inputPassword, activity)
                    }
                }
            }
        } else {
            // 6桁パスワード入力ではない→エラーだってさ
            owner.passwordViewModel.value.let {
                val act = owner.activity
                val msg = owner.getString(R.string.MSG_ERROR_SECONDE_PASSWORD)
                it.showError(act, msg)
            }
        }
    }
}
