/*
 * Applies a language change to the process default locale and to the configuration of each
 * activity in WovnState.startedActivities. TranslationInstance posts it through Dispatcher when
 * WovnState.updateLocale is set.
 */
package app.data;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import java.util.Locale;

/**
 * A Runnable to be post to main thread.
 */
public final class LocaleChangeTask implements Runnable {
    public final String languageCode;

    public LocaleChangeTask(String languageCode) {
        this.languageCode = languageCode;
    }

    @Override
    public void run() {
        // Checked again at run time, so clearing updateLocale after posting cancels the change.
        if (WovnState.updateLocale) {
            Locale updatedLocale = new Locale(languageCode);
            Locale.setDefault(updatedLocale);
            for (Activity activity : WovnState.startedActivities) {
                final Resources resources = activity.getResources();
                final Configuration config = resources.getConfiguration();
                // Changes, in place, the Configuration object held by the activity's Resources.
                config.setLocale(updatedLocale);
                try {
                    activity.createConfigurationContext(config);
                    if (WovnState.logLevel <= 1) {
                        Log.d("WOVN", "WovnInstance: runChangeLangCallbackInMainThread: Update locale: activity: " + activity + "; locale: " + updatedLocale);
                    }
                } catch (Exception e) {
                    if (WovnState.logLevel <= 4) {
                        Log.e("WOVN", "WovnInstance: runChangeLangCallbackInMainThread: Error when changing activity locale: activity: " + activity + "; Error: " + e);
                    }
                }
            }
        }
    }
}
