package app.window;

import app.data.Job;
import app.data.TranslationInstance;
import app.data.Wovn;

/** A ready callback queued as a Job; TaskWorker runs it with the ready instance. */
public final class WovnCallbackWrapper implements Job {
    public final Wovn.ReadyCallback callback;

    public WovnCallbackWrapper(Wovn.ReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(TranslationInstance translator) {
        callback.onReady(translator);
    }
}
