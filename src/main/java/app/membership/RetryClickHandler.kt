/*
 * On retry, it flags the next refresh to be skipped and restores normal brightness. It then emits
 * NavigateToHistory and asks the main view model to reload.
 */
package app.membership

import android.view.View
import app.membership2.MembershipAction

/**
 * リトライボタン
 */
class RetryClickHandler(private val owner: MembershipFragment): (View) -> Unit {
    override fun invoke(v: View) {
        owner.skipNextRefresh = true
        owner.setScreenBrightness(owner.normalBrightness)
        owner.mainViewModel.actions.value = MembershipAction.NavigateToHistory
        owner.mainViewModel.reload()
    }
}
