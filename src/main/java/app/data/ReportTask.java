/*
 * Runs on its own thread, started by UserAnalytics.report. Under the reporter's queueLock it adds
 * one record to the error or analytics queue. Then, for each kind whose settings allow sending, it
 * posts every record in that queue and empties it.
 */
package app.data;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/** レポート送信タスク */
public final class ReportTask implements Runnable {
    public final UserAnalytics reporter;
    public final Map data;
    public final boolean isError;

    public ReportTask(UserAnalytics reporter, HashMap data, boolean isError) {
        this.reporter = reporter;
        this.data = data;
        this.isError = isError;
    }

    @Override
    public void run() {
        UserAnalytics r = reporter;

        r.queueLock.lock();

        HashSet<Map> errorQueue = r.errorQueue;
        HashSet<Map> analyticsQueue = r.analyticsQueue;

        // The two queues together are capped at 10000 records, and new records are dropped once
        // the cap is reached. A null record is not queued, but the task still tries to flush both
        // queues.
        if (data != null && analyticsQueue.size() + errorQueue.size() < 10000) {
            (isError ? errorQueue : analyticsQueue).add(data);
        }

        // Errors also need hasServerPackage. Both kinds need project settings to be loaded and
        // flag 4 enabled; otherwise records stay queued for a later task.
        boolean canSendError = WovnState.projectSettings != null
                && WovnState.projectSettings.sendsErrors
                && WovnState.projectSettings.hasServerPackage
                && ConfigFlags.isEnabled(4);

        if (canSendError) {
            for (Map d : errorQueue) {
                UserAnalytics.sendRequest(r, d);
            }
            errorQueue.clear();
        }

        boolean canSendAnalytics = WovnState.projectSettings != null
                && WovnState.projectSettings.sendsAnalytics
                && ConfigFlags.isEnabled(4);

        if (canSendAnalytics) {
            for (Map d : analyticsQueue) {
                UserAnalytics.sendRequest(r, d);
            }
            analyticsQueue.clear();
        }

        r.queueLock.unlock();
    }
}
