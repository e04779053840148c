/*
 * Binds views inflated from two layouts of this module. It picks a binding class by layout id,
 * then confirms that the view's tag names the same layout. getDataBinder converts the layout id to
 * a case number through layoutIdMap and switches on it. Each case accepts one exact tag and throws
 * on any other. getLayoutId maps a tag back to its layout id through LayoutIdMap, and
 * convertBrIdToString names binding variable ids 0 to 4 through BrIdMap. collectDependencies
 * returns six other mappers, built new on each call.
 */
package jp.co.mivivio.feature.point;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ResultBindingImpl;
import app.databinding.TitleBindingImpl;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.seibugroup.club.R;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Case numbers start at 1 because layoutIdMap reports 0 for an id it does not hold, and 0
     * means the layout is not handled here.
     */
    private static final int LAYOUT_ACTIVITYPOINT = 1;
    private static final int LAYOUT_FRAGMENTPOINT = 2;
    public static final SparseIntArray layoutIdMap = new SparseIntArray(2);

    static {
        layoutIdMap.put(R.layout.activity_point, LAYOUT_ACTIVITYPOINT);
        layoutIdMap.put(R.layout.fragment_point, LAYOUT_FRAGMENTPOINT);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int tmpVar0 = layoutIdMap.get(layoutId);
        // An unregistered layout id skips the tag checks entirely and falls through to return
        // null.
        if (tmpVar0 > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // For example, the activity_point layout id gives case 1, which then needs the tag
            // layout/activity_point_0 to build a ResultBindingImpl.
            switch (tmpVar0) {
                case LAYOUT_ACTIVITYPOINT: {
                    if ("layout/activity_point_0".equals(tag)) {
                        return new ResultBindingImpl(component, view);
                    }
                    // A view with the wrong tag for this layout fails here instead of falling
                    // through to the next case.
                    throw new IllegalArgumentException(CommonUtils.concatObject("The tag for activity_point is invalid. Received: ", tag));
                }
                case LAYOUT_FRAGMENTPOINT: {
                    if ("layout/fragment_point_0".equals(tag)) {
                        // The fragment_point layout gives case 2 and is bound by TitleBindingImpl,
                        // not by a class named after the layout.
                        return new TitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_point is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Guards the views[0] read below against a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int tmpVar0 = layoutIdMap.get(layoutId);
        if (tmpVar0 > 0) {
            // No binding is built from a view array for either layout. The only other possible
            // outcome is this throw on a missing tag.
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
        // Unknown tags map to 0, the same "not found" value that layoutIdMap uses.
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Ids outside 0 to 4 produce null from SparseArray.get.
        String tmpVal = BrIdMap.brIdToName.get(localId);
        return tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 matches the six mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.core.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.data.repository.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.feature.login.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.model.DataBinderMapperImpl());
        result.add(new jp.iridge.popinfo.sdk.DataBinderMapperImpl());
        return result;
    }

    public static final class LayoutIdMap {

        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

        static {
            // These tag strings must match the ones compared in getDataBinder, or getLayoutId and
            // getDataBinder disagree about a view.
            tagToLayoutId.put("layout/activity_point_0", R.layout.activity_point);
            tagToLayoutId.put("layout/fragment_point_0", R.layout.fragment_point);
        }
    }

    public static final class BrIdMap {

        public static final SparseArray<String> brIdToName = new SparseArray<String>(5);

        static {
            // Ids 0 to 4 are assigned to the names in alphabetical order.
            brIdToName.put(0, "_all");
            brIdToName.put(1, "enabled");
            brIdToName.put(2, "message");
            brIdToName.put(3, "title");
            brIdToName.put(4, "viewModel");
        }
    }
}
