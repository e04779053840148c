package app.membership

import java.util.TimerTask

class BackPressTimerTask(private val owner: MemberPointFragment) : TimerTask() {
    override fun run() {
        // Runs on the Timer's thread, so the back press is handed to the main thread; does nothing
        // if componentActivity is null.
        owner.componentActivity?.let { it.runOnUiThread { it.onBackPressed() } }
    }
}
