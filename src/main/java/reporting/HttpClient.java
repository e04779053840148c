/*
 * Runs as a job for the translator: each time Dispatcher.waitNext with 5000 returns true, the
 * reporter reports once, and the job returns once waitNext gives false.
 */
package reporting;

import app.data.Job;
import app.data.TranslationInstance;
import app.data.WovnState;
import app.util.Dispatcher;

/** The "scheduleReporting" job: sends the buffered untranslated values every 5 seconds. */
public final class HttpClient implements Job {
    @Override
    public void execute(TranslationInstance translator) {
        while (Dispatcher.waitNext(translator, 5000)) {
            WovnState.reporter.report();
        }
    }
}
