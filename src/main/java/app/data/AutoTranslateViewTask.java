/*
 * Holds what the posted step needs in final fields; run passes only view and screenName to
 * AutoTranslationHelper.translateView.
 */
package app.data;

import android.view.View;

import autotranslate.AutoTranslationHelper;

/**
 * Posted by TranslationInstance.translateAndTrack (kind 6): sets up translation of the children
 * and menus the view gains later.
 */
public final class AutoTranslateViewTask implements Runnable {
    public final int kind;
    public final TranslationInstance instance;
    public final View view;
    public final String screenName;

    public AutoTranslateViewTask(int kind, TranslationInstance instance, View view, String screenName) {
        this.kind = kind;
        this.instance = instance;
        this.view = view;
        this.screenName = screenName;
    }

    @Override
    public void run() {
        AutoTranslationHelper.translateView(view, screenName);
    }
}
