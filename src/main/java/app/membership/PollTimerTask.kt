/*
 * Timer task whose every run posts NavigateToSettings to the main view model's actions.
 */
package app.membership

import app.membership2.MembershipAction
import java.util.TimerTask

/**
 * タイマーイベント
 */
class PollTimerTask(private val host: MembershipFragment) : TimerTask() {
    override fun run() {
        with(MembershipFragment) {
            host.mainViewModel.actions.value = MembershipAction.NavigateToSettings
        }
    }
}
