package app.scheduler

import androidx.work.s_2
import f.DelayedRunnable
import w1.RunnableScheduler
import w1.StartStopToken
import w1.WorkLauncher
import w1.WorkLauncherImpl
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Wrapper class for [RunnableScheduler] to start runnables delayed
 */
internal class DelayedWorkTracker(
    runnableScheduler: RunnableScheduler,
    workLauncher: WorkLauncherImpl
) {

    private val mRunnableScheduler: s_2 = runnableScheduler

    private val mWorkLauncher: WorkLauncher = workLauncher

    /**
     * Every scheduled runnable fires 90 minutes (5,400,000 ms) after schedule is called.
     */
    private val mDelayMillis: Long = TimeUnit.MINUTES.toMillis(90)

    private val mLock: Any = Any()

    // holds the runnable for each work
    private val mRunnables: LinkedHashMap<StartStopToken, Runnable> = LinkedHashMap()

    /**
     * @param token The token of the work to schedule.
     */
    fun schedule(token: StartStopToken) {
        val runnable = DelayedRunnable(this, 11, token)
        val previous = synchronized(mLock) {
            // Scheduling the same token again replaces the stored runnable, so cancel then reaches
            // only the latest one.
            mRunnables.put(token, runnable)
        }
        if (previous != null) mRunnableScheduler.b(previous)
        mRunnableScheduler.a(runnable, mDelayMillis)
    }

    /**
     * @param token The token of the work to cancel.
     */
    fun cancel(token: StartStopToken) {
        val runnable = synchronized(mLock) {
            mRunnables.remove(token)
        }
        // Unknown or already cancelled tokens are ignored; the scheduler call runs outside the
        // lock.
        if (runnable != null) mRunnableScheduler.b(runnable)
    }

}
