/*
 * Walks a view tree depth-first to set up translation for one screen. Each view is checked against
 * the ignore rules and logged when logLevel is 1 or lower, and an ignored view stops the walk for
 * its whole subtree. A ViewGroup gets a ChildViewTranslator for children added later, and each
 * current child is visited recursively. Any view with a menu queues a TranslateTask to run once
 * Wovn is ready.
 */
package autotranslate;

import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import app.data.MenuHelper;
import app.data.TranslateTask;
import app.data.Wovn;
import app.data.ViewIgnoreChecker;
import app.data.WovnState;

public final class AutoTranslationHelper {

    public static void translateView(View localView, String screenName) {
        boolean isIgnores = ViewIgnoreChecker.isViewIgnored(localView, screenName);
        String msg = "EventReport: autoTranslation: screen: " + screenName + "; view: " + localView +
            "; ísIgnores: " + isIgnores;
        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", msg);
        }

        if (isIgnores) {
            return;
        }

        if (localView instanceof ViewGroup) {
            ViewGroup localGroup = (ViewGroup) localView;
            // Using ViewGroup.setOnHierarchyChangeListener(OnHierarchyChangeListener) will overwrite other
            // stored OnHierarchyChangeListener.
            localGroup.setOnHierarchyChangeListener(new ChildViewTranslator(screenName));

            for (int i = 0; i < localGroup.getChildCount(); i++) {
                View childView = localGroup.getChildAt(i);
                String msg0 = "EventReport: autoTranslation: translate child of ViewGroup: " +
                    "screen: " + screenName + "; child: " + childView + "; parent: " + localGroup;
                if (WovnState.logLevel <= 1) {
                    Log.d("WOVN", msg0);
                }

                translateView(childView, screenName);
            }
        }

        // Checked for every non-ignored view, groups included, after their children; the task is
        // queued through addReadyCallback rather than run here.
        Menu menu = MenuHelper.getMenu(localView);
        if (menu != null) {
            String msg1 = "EventReport: autoTranslation: translateMenu: screen: " + screenName + "; menu: " + menu;
            if (WovnState.logLevel <= 1) {
                Log.d("WOVN", msg1);
            }

            Wovn.addReadyCallback(new TranslateTask(menu, screenName, 1));
        }
    }
}
