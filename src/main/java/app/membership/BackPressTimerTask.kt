package app.membership

import java.util.TimerTask

class BackPressTimerTask(private val owner: MemberPointFragment) : TimerTask() {
    override fun run() {
        // Runs on the Timer's thread; does nothing if componentActivity is null.
        owner.componentActivity?.onBackPressed()
    }
}
