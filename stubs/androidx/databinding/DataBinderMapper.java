// Stands in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime), which
// Maven Central does not serve.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns a layout of one module into its binding. A module without layouts keeps these defaults:
 * it knows no layout and no BR id.
 */
public abstract class DataBinderMapper {
    /**
     * The library leaves these lookups abstract; this stub returns null or 0 from them, meaning no
     * binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** The layout id for a root tag such as "layout/fragment_home_0", or 0. */
    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }

    /** The mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
