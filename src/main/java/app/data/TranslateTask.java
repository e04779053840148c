package app.data;

import android.util.Log;
import android.view.Menu;
import android.view.View;

/**
 * Deferred translation of a View (kind 0) or a Menu (any other kind), run once an instance is
 * ready.
 */
public final class TranslateTask implements Wovn.ReadyCallback {

    public final Object target;
    public final String screenName;
    public final int kind;

    @Override
    public void onReady(TranslationInstance instance) {
        switch (this.kind) {
            case 0:
                instance.translateView((View)target, screenName, TranslationType.VIEW);
                break;
            default:
                // target must be a Menu here, or the cast throws ClassCastException.
                Menu menu = (Menu)target;
                TranslationType translationType = TranslationType.MENU;


                String message = "WovnInstance: translateMenu: menu: " + menu + "; screenName: " + screenName + "; translation type: " + translationType + "; callback: null";
                if (WovnState.logLevel <= 1) {
                    Log.d("WOVN", message);
                }

                String lang = instance.currentLang;
                // The menu is left untranslated when no current language is set, project data is
                // absent, or app localization is off.
                if (lang != null && instance.projectData != null && instance.projectData.appLocalization) {
                    instance.swapper.setMenuLanguage(lang, menu, screenName);
                }
        }
    }

    /**
     * Wrap a view (kind 0) or a menu (any other kind) in a callback handler
     * @param target the target View or Menu
     * @param screenName the screen the target belongs to
     * @param kind 0 for a View, otherwise a Menu
     */
    public TranslateTask(Object target, String screenName, int kind) {
        this.kind = kind;
        this.target = target;
        this.screenName = screenName;
    }
}
