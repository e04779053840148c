/*
 * Maps data-binding ids and layout tags to bindings for this module, and every table here is empty
 * except one BR entry. Lookups fall back to defaults: an unknown layout gives a null binding, and
 * an unknown tag gives layout id 0. Mapping for the base adapters is delegated to the mapper
 * returned by collectDependencies.
 */
package jp.co.lorronia.database;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns SparseIntArray's default 0 for any layout id, and both getDataBinder
     * methods then return null.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    public static final class BrIdMap {
        public static final SparseArray<String> brIds;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(1);
            brIds = sparseArray;
            // Id 0 maps to "_all". convertBrIdToString returns null for any other id.
            sparseArray.put(0, "_all");
        }
    }

    public static final class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds;

        static {
            layoutIds = new HashMap<>(0);
        }
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        return BrIdMap.brIds.get(localId);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only a known layout, with a positive id, goes further. A known layout on an untagged
        // view throws instead of returning a binding.
        if (localizedLayoutId <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer num;
        // A null or unknown tag gives 0.
        if (tag != null && (num = LayoutIdMap.layoutIds.get(tag)) != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
