/*
 * Decides whether a view is left untranslated and caches the answer under its ViewManager id. Date
 * pickers and text clocks are always ignored. Any other view is checked against IgnoredIds: first
 * the global set by ViewManager id, then the per-screen sets under the null key and under
 * screenName, by Android view id. A view matching none of these takes the answer of its nearest
 * View parent, so everything inside an ignored container is ignored too.
 */
package app.data;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.DatePicker;
import android.widget.TextClock;
import android.widget.TextView;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Helper class to determine whether a view is ignored or not by checking against
 * IgnoredIds list. The results are cached by view ID for further optimization.
 */
public final class ViewIgnoreChecker {
    public static final ConcurrentHashMap<Integer, Boolean> ignoredViewCache = new ConcurrentHashMap<>();

    public static boolean isViewIgnored(View view, String screenName) {
        ViewManager viewManager = ViewManager.instance;
        Integer viewId = viewManager.getViewId(view);
        ConcurrentHashMap<Integer, Boolean> cache = ignoredViewCache;
        // The cache key leaves out screenName, so the first screen a view is checked for fixes its
        // answer for later calls.
        Boolean cached = cache.get(viewId);
        if (cached != null) {
            return cached;
        }

        boolean isDateOrClock = view instanceof DatePicker || view instanceof TextClock;
        boolean res;
        if (isDateOrClock) {
            res = true;
        } else {
            res = IgnoredIds.ignoredIds.contains(viewManager.getViewId(view));
            // Set when the view was matched through the per-screen ID lists
            boolean byId;
            if (!res) {
                // The set under the null key is checked for any screen name; the set for
                // screenName is checked only if that one fails.
                Set<Integer> viewIds = IgnoredIds.ignoredIdsByScreen.get(null);
                if (viewIds != null && viewIds.contains(view.getId())) {
                    res = true;
                } else {
                    res = false;
                }

                if (!res && screenName != null) {
                    viewIds = IgnoredIds.ignoredIdsByScreen.get(screenName);
                    if (viewIds != null && viewIds.contains(view.getId())) {
                        res = true;
                    } else {
                        res = false;
                    }
                }
                byId = true;
            } else {
                byId = false;
            }

            if (res) {
                StringBuilder builder = new StringBuilder();
                builder.append("Ignored ");
                builder.append(byId ? "by ID " : "");
                builder.append("ID: ");
                int viewID = view.getId();
                // View.NO_ID (-1) prints as "-" and other ids print in hex, e.g. 255 as "0xff".
                builder.append(viewID == -1 ? "-" : String.format("0x%x", viewID));
                builder.append(" ClassName: ");
                builder.append(view.getClass().getSimpleName());
                builder.append(" ScreenName: ");
                builder.append(screenName != null ? screenName : "-");
                builder.append(" Text: ");
                builder.append(view instanceof TextView ? ((TextView)view).getText().toString() : "");
                if (WovnState.logLevel <= 0) {
                    Log.v("WOVN", builder.toString());
                }
            }
        }

        if (!res) {
            // Recursion climbs until a parent is not a View, such as the root of the hierarchy,
            // caching each ancestor's result on the way.
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                res = isViewIgnored((View)parent, screenName);
            } else {
                res = false;
            }
        }

        // Cached even when false; nothing here removes entries.
        cache.put(viewId, res);
        return res;
    }
}
