/*
 * Process-wide store of each view's original and last-shown text per attribute, keyed by view id.
 * translate reads and writes it through getViewData.
 */
package app.selmelor;

import android.util.Log;

import app.data.WovnState;

import java.util.concurrent.ConcurrentHashMap;

public final class ViewsData {
    public static final ConcurrentHashMap<Integer, ViewData> viewsById = new ConcurrentHashMap<>();

    public static final class ViewData {
        public final ConcurrentHashMap<String, CharSequence> originals = new ConcurrentHashMap<>();

        public final ConcurrentHashMap<String, CharSequence> translations = new ConcurrentHashMap<>();
    }

    /**
     * Creates and stores an empty entry on first access, so callers never get null.
     */
    public static ViewData getViewData(int wovnViewId) {
        ViewData data = viewsById.get(wovnViewId);
        if (data == null) {
            data = new ViewData();
            viewsById.put(wovnViewId, data);
        }
        return  data;
    }

    public static void setOriginalText(int wovnViewId, String attribute, CharSequence value) {
        String message = "ViewsData: setOriginalCharSequence: wovnViewId: " + wovnViewId + "; property: " + attribute + "; value: " + value;
        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", message);
        }

        ViewData data = getViewData(wovnViewId);
        // Null values are skipped, as ConcurrentHashMap rejects them; the entry is still created.
        if (value != null) {
            data.originals.put(attribute, value);
        }
    }
}
