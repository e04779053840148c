/*
 * Hierarchy listener that carries one screen name and translates each child added to the group it
 * is installed on. The child is translated at once through the instance holder's translator, or a
 * PairedTask is queued for when Wovn is ready.
 */
package autotranslate;

import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.callback.PairedTask;
import app.data.TaskScheduler;
import app.data.TranslationInstance;
import app.data.Wovn;
import app.data.WovnState;

import app.util.Dispatcher;

/**
 * Translate newly added child Views of a ViewGroup.
 */
public final class ChildViewTranslator implements ViewGroup.OnHierarchyChangeListener {

    public final String screenName;

    public ChildViewTranslator(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        String msg = "EventReport: autoTranslation: onChildViewAdded: translate child: " +
            "screen: " + screenName + "; child: " + child + "; parent: " + parent;
        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", msg);
        }

        // The holder and its translator are read on each event, so a translator that becomes
        // available after installation is used from then on.
        TaskScheduler holder = Wovn.instanceHolder;
        TranslationInstance translator = holder.translator;
        // Translate right away only on the main thread once ready; otherwise defer
        if (Dispatcher.isReady(Wovn.initState) && translator != null
                && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            holder.translator.translateAndTrack(child, screenName);
        } else {
            Wovn.addReadyCallback(new PairedTask(child, screenName));
        }
    }

    /**
     * Removals are ignored; only additions start translation.
     */
    @Override
    public void onChildViewRemoved(View parent, View child) {}
}
