/*
 * Queued as a Job, it waits without a time limit for Wovn to report a ready instance and then
 * hands that instance to the callback.
 */
package app.window;

import app.data.Job;
import app.data.TranslationInstance;
import app.data.Wovn;

/**
 * A ready callback queued as a Job; TaskWorker runs it with the ready instance. A worker left from
 * an earlier start waits for the instance of the next one instead of using its own.
 */
public final class WovnCallbackWrapper implements Job {
    public final Wovn.ReadyCallback callback;

    public WovnCallbackWrapper(Wovn.ReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(TranslationInstance translator) {
        // The translator passed in is ignored; the callback gets whatever this wait returns, and a
        // null return skips the callback.
        TranslationInstance ready = Wovn.waitForInstance(Long.MAX_VALUE);
        if (ready != null) {
            callback.onReady(ready);
        }
    }
}
