/*
 * As long as Dispatcher.waitNext with 60000 returns true, fetches all project data and passes it
 * to Wovn.loadFromJson with 2; the job returns once waitNext gives false.
 */
package updater;

import app.data.DataWorker;
import app.data.Job;
import app.data.TranslationInstance;
import app.data.Wovn;
import app.util.Dispatcher;

/** The "translationUpdater" job: loads the project data from the server again every minute. */
public final class DatabaseUtil implements Job {
    @Override
    public void execute(TranslationInstance translator) {
        while (Dispatcher.waitNext(translator, 60000)) {
            Wovn.loadFromJson(DataWorker.INSTANCE.getAllProjectDataFromAPI(), 2);
        }
    }
}
