/*
 * Maps layout ids and binding variable ids for this module to binding objects and names. Its
 * layout table has no entries, so both getDataBinder overloads end by returning null. getLayoutId
 * reads the tag-to-layout map, convertBrIdToString reads the id-to-name array, and
 * collectDependencies returns seven other mappers. The static tables are filled once when their
 * classes load, and every instance shares them.
 */
package jp.co.mivivio.feature.garmeTo;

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
     * Keys are layout ids and values are local case numbers. Nothing is put here, so get returns 0
     * for every id.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(0);
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int tmpVar0 = layoutIdMap.get(layoutId);
        // Only a positive case number marks a layout as handled. With this table, the tag check
        // below is skipped and the method returns null.
        if (tmpVar0 > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so that read cannot throw.
        if(views == null || views.length == 0) {
            return null;
        }
        int tmpVar0 = layoutIdMap.get(layoutId);
        if (tmpVar0 > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.tagToLayoutId.get(tag);
        // A tag that is not in the map gives 0 rather than failing when a null is unboxed.
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get gives null for an id with no entry, such as 3 here, and that null is
        // returned unchanged.
        String tmpVal = BrIdMap.brIdToName.get(localId);
        return tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 7 matches the seven mappers added below, and each call builds new
        // instances.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.core.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.data.api.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.data.repository.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.feature.login.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.model.DataBinderMapperImpl());
        result.add(new jp.iridge.popinfo.sdk.DataBinderMapperImpl());
        return result;
    }

    public static final class LayoutIdMap {

        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(0);
    }

    public static final class BrIdMap {

        public static final SparseArray<String> brIdToName = new SparseArray<String>(3);

        static {
            // Ids 0 to 2 map to names, matching the capacity of 3.
            brIdToName.put(0, "_all");
            brIdToName.put(1, "enabled");
            brIdToName.put(2, "title");
        }
    }
}
