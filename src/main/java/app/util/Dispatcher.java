/*
 * Gives the translation classes one main-thread handler, a ready-state test and a text normaliser.
 * It also works as a Job that loops on a background worker. Each pass sleeps for the check
 * interval and stops when interrupted or when Wovn's current translator is no longer the one this
 * job was given; otherwise it posts StartupTask(3) to the main thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import app.data.Job;
import app.data.StartupTask;
import app.data.TranslationInstance;
import app.data.Wovn;
import app.data.WovnState;

/**
 * Main-thread posting, the ready test and the text key shared by the translation classes. As a
 * Job it is the "scheduleAlertTranslation" loop, which looks for new dialog and popup windows.
 */
public final class Dispatcher implements Job {
    /**
     * Bound to the main looper, so runnables passed to post run on the UI thread whichever thread
     * calls post.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Wovn.initState is 1 while starting and 2 once the instance is ready. */
    public static boolean isReady(int state) {
        return state == 2;
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** The key a text is looked up and reported under: the text without surrounding whitespace. */
    public static String normalize(String text) {
        // Null passes through unchanged; "  Hello " becomes "Hello", so texts that differ only in
        // outer whitespace share one key.
        return text == null ? null : text.trim();
    }

    /**
     * Sleeps for the interval and tells whether the instance is still the ready one, so the
     * periodic jobs end with the instance they were started for.
     */
    public static boolean waitNext(TranslationInstance instance, long intervalMs) {
        try {
            Thread.sleep(intervalMs);
        } catch (InterruptedException e) {
            return false;
        }
        return Wovn.instanceHolder.translator == instance;
    }

    @Override
    public void execute(TranslationInstance translator) {
        // The check comes after each sleep, so the first task is posted one interval after start,
        // and none are posted once the instance has been replaced.
        while (waitNext(translator, WovnState.translateCheckIntervalMs)) {
            post(new StartupTask(3));
        }
    }
}
