/*
 * Runs a background loop that asks the view manager for a cleanup after each wait.
 */
package cleaning;

import app.data.Job;
import app.data.TranslationInstance;
import app.data.ViewManager;
import app.util.Dispatcher;

/** The "scheduleViewsAndMenusCleaning" job: drops views detached from their window, every 5 seconds. */
public final class CleanupJob implements Job {
    @Override
    public void execute(TranslationInstance translator) {
        // The loop, and with it the job, ends as soon as waitNext returns false.
        while (Dispatcher.waitNext(translator, 5000)) {
            ViewManager.instance.scheduleCleanup(2);
        }
    }
}
