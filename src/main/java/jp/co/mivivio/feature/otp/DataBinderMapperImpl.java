/*
 * Turns a view inflated from the one layout this module registers into its binding object, after
 * checking that the view's tag names that layout. getDataBinder looks up the layout id in
 * layoutIdMap to get a local case number, then compares the tag with the single string that case
 * expects. getLayoutId follows the same link in reverse, from the tag through LayoutIdMap. BrIdMap
 * supplies binding variable names, and collectDependencies lists six other mappers. The static
 * tables are filled once when each class loads.
 */
package jp.co.mivivio.feature.otp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import otpbinding.FragmentOtpBinding2;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.seibugroup.club.R;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * This is the local case number for the one layout. It must be positive, because layoutIdMap
     * returns 0 for an unknown id.
     */
    private static final int LAYOUT_FRAGMENTOTP = 1;
    public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    static {
        layoutIdMap.put(R.layout.fragment_otp, LAYOUT_FRAGMENTOTP);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int tmpVar0 = layoutIdMap.get(layoutId);
        // Tags are checked only for a registered layout. An unknown id skips the checks and
        // returns null.
        if (tmpVar0 > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (tmpVar0) {
                case LAYOUT_FRAGMENTOTP: {
                    // The tag must equal this exact string. The same string maps back to the
                    // layout in LayoutIdMap, so the two must change together.
                    if ("layout/fragment_otp_0".equals(tag)) {
                        return new FragmentOtpBinding2(component, view);
                    }
                    // A tagged view whose tag is anything else, such as the tag of another layout,
                    // is rejected instead of bound.
                    throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_otp is invalid. Received: ", tag));
                }
            }
        }
        // Reached only for an unregistered id, because the single case either returns a binding or
        // throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int tmpVar0 = layoutIdMap.get(layoutId);
        if (tmpVar0 > 0) {
            // Only the first view's tag is checked. Even with a tag present, this overload returns
            // null for the registered layout.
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
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public final String convertBrIdToString(int localId) {
        String tmpVal = BrIdMap.brIdToName.get(localId);
        return tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 matches the six mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.core.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.data.preference.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.data.repository.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.model.DataBinderMapperImpl());
        result.add(new jp.iridge.popinfo.sdk.DataBinderMapperImpl());
        return result;
    }

    public static final class LayoutIdMap {

        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(1);

        static {
            tagToLayoutId.put("layout/fragment_otp_0", R.layout.fragment_otp);
        }
    }

    public static final class BrIdMap {

        /**
         * Ids 0 to 2 resolve to names, and any other id gives null.
         */
        public static final SparseArray<String> brIdToName = new SparseArray<String>(3);

        static {
            brIdToName.put(0, "_all");
            brIdToName.put(1, "enabled");
            brIdToName.put(2, "title");
        }
    }
}
