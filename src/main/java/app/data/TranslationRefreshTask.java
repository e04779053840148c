/*
 * A load listener registered by each TranslationInstance; when run, it retranslates every view and
 * menu that instance already tracks, with type REFRESH.
 */
package app.data;

import android.util.Log;

public final class TranslationRefreshTask implements LoadListener {

    public final TranslationInstance translator;

    public TranslationRefreshTask(TranslationInstance translator) {
        this.translator = translator;
    }

    @Override
    public void run() {
        TranslationInstance translator = this.translator;
        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", "WovnInstance: Translator: onTranslationDataLoadedCallback: run()");
        }
        translator.updateTranslatedItems(TranslationType.REFRESH);
    }
}
