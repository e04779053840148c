/*
 * Picks the next boot event, probes the card repository, then waits so the event is emitted no
 * earlier than about one second after start.
 */
package app.boot2

import android.content.Context
import kotlinx.coroutines.delay

class RunBootLogicAction(private val viewModel: BootViewModel, private val context: Context) {
  suspend fun run() {
    // 開始から一定時間経ってから画面遷移するため開始時刻を記録する
    val startTime = System.currentTimeMillis()
    val bootEvent = viewModel.selectTransitionEvent(context)

    viewModel.refreshCacheVersion()

    val fixMillis = 1000L
    val elapsedTime = System.currentTimeMillis() - startTime
    // For example, 300 ms elapsed leaves a 700 ms delay, and a negative value makes delay return
    // at once.
    val remainingTimeout = fixMillis - elapsedTime
    delay(remainingTimeout)
    viewModel.events.emit(bootEvent)
  }
}
