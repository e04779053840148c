/*
 * Remembers which layout resource each adapter was created with, keyed by the adapter's hashCode
 * in static maps shared by the whole process.
 */
package app.layout;

import android.widget.Adapter;

import java.util.concurrent.ConcurrentHashMap;

/** Item and drop-down layouts of the adapters made for translated lists, keyed by adapter hash. */
public final class LayoutResources {
    public static final ConcurrentHashMap<Integer, Integer> layoutResources = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<Integer, Integer> dropDownLayoutResources = new ConcurrentHashMap<>();

    public static Integer getLayoutResource(Adapter adapter) {
        // Returns null when no layout was pushed for this hash.
        return layoutResources.get(adapter.hashCode());
    }

    public static void pushLayoutResource(Adapter adapter, int resource) {
        // A later push for an equal hash replaces the earlier layout.
        layoutResources.put(adapter.hashCode(), resource);
    }
}
