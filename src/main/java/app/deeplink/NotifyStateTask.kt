/*
 * TimerTask that emits UiEvent.Membership with the openPaymentTab flag on MainActivity's event
 * bus; mState must be CreditCardEvent.ShowMemberShip, because run casts it to that type.
 */
package app.deeplink

import app.di.CreditCardEvent
import app.provider.UiEvent
import java.util.TimerTask
import jp.co.mivivio.MainActivity

internal class NotifyStateTask(

        private val mActivity: MainActivity,
        private val mState: CreditCardEvent
) : TimerTask() {
    override fun run() {
        mActivity.actionViewModel.eventBus.relay.emit(UiEvent.Membership((mState as CreditCardEvent.ShowMemberShip).openPaymentTab))
    }
}
