/*
 * Connects four layouts of this module to their binding classes. A layout id picks a case through
 * layoutIdMap, and the case builds a binding only if the view's tag is the exact string for that
 * layout. The same tag strings appear in LayoutIdMap, which getLayoutId uses to go from a tag back
 * to a layout id, so the two tables must stay in step. BrIdMap names binding variable ids 0 to 3,
 * and collectDependencies returns eight other mappers, built new on each call. All three tables
 * are static, filled once when their class loads, and shared by every instance.
 */
package jp.co.mivivio.feature.registration;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.CardConfirmBindingImpl;
import app.databinding2.CardFormBindingImpl;
import app.databinding2.HeaderDoneBindingImpl;
import app.databinding2.WebViewBindingImpl;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.seibugroup.club.R;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Case numbers 1 to 4 follow the order of the puts below. Each must be positive and distinct,
     * since 0 from layoutIdMap means an unregistered layout.
     */
    private static final int LAYOUT_FRAGMENTCREDITCARDEDITOR = 1;
    private static final int LAYOUT_FRAGMENTCREDITCARDREGISTRATIONAGREEMENT = 2;
    private static final int LAYOUT_FRAGMENTCREDITCARDREGISTRATIONCONFIRMATION = 3;
    private static final int LAYOUT_FRAGMENTCREDITCARDREGISTRATIONINFO = 4;
    /**
     * The capacity of 4 fits the four entries, and SparseIntArray grows if more are added.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(4);

    static {
        layoutIdMap.put(R.layout.fragment_credit_card_editor, LAYOUT_FRAGMENTCREDITCARDEDITOR);
        layoutIdMap.put(R.layout.fragment_credit_card_registration_agreement, LAYOUT_FRAGMENTCREDITCARDREGISTRATIONAGREEMENT);
        layoutIdMap.put(R.layout.fragment_credit_card_registration_confirmation, LAYOUT_FRAGMENTCREDITCARDREGISTRATIONCONFIRMATION);
        layoutIdMap.put(R.layout.fragment_credit_card_registration_info, LAYOUT_FRAGMENTCREDITCARDREGISTRATIONINFO);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int tmpVar0 = layoutIdMap.get(layoutId);
        // An id with no entry gives 0, so a view from a layout outside this module returns null
        // without its tag being read.
        if (tmpVar0 > 0) {
            final Object tag = view.getTag();
            // A registered layout whose view has no tag cannot match any case's tag string, so it
            // fails early with a RuntimeException.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case pairs one layout with one binding class. The class names do not follow the
            // layout names; for example, the agreement layout builds a WebViewBindingImpl.
            switch (tmpVar0) {
                case LAYOUT_FRAGMENTCREDITCARDEDITOR: {
                    if ("layout/fragment_credit_card_editor_0".equals(tag)) {
                        return new CardFormBindingImpl(component, view);
                    }
                    // The message joins the layout name with the received tag. For example, a tag
                    // of layout/foo_0 gives "The tag for fragment_credit_card_editor is invalid.
                    // Received: layout/foo_0".
                    throw new IllegalArgumentException("The tag for fragment_credit_card_editor is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCREDITCARDREGISTRATIONAGREEMENT: {
                    if ("layout/fragment_credit_card_registration_agreement_0".equals(tag)) {
                        return new WebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_credit_card_registration_agreement is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCREDITCARDREGISTRATIONCONFIRMATION: {
                    if ("layout/fragment_credit_card_registration_confirmation_0".equals(tag)) {
                        return new CardConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_credit_card_registration_confirmation is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCREDITCARDREGISTRATIONINFO: {
                    if ("layout/fragment_credit_card_registration_info_0".equals(tag)) {
                        // The registration info layout, case 4, builds a HeaderDoneBindingImpl.
                        return new HeaderDoneBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_credit_card_registration_info is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the id is unregistered, because every registered case either returns a
        // binding or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The array overload never builds a binding. After guarding the array, it can only throw
        // on a missing first tag or return null.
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
        // A null tag returns 0 at once instead of being looked up.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.tagToLayoutId.get(tag);
        // For example, layout/fragment_credit_card_editor_0 gives the editor layout id, and an
        // unknown tag gives 0.
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public final String convertBrIdToString(int localId) {
        String tmpVal = BrIdMap.brIdToName.get(localId);
        // Ids 0 to 3 resolve to names, and any other id returns null.
        return tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 8 matches the eight mappers added below, in a fixed order.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new jp.cyvotec.sppay.sdk.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.core.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.data.preference.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.data.repository.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.feature.creditcard.DataBinderMapperImpl());
        result.add(new jp.co.mivivio.model.DataBinderMapperImpl());
        result.add(new jp.iridge.popinfo.sdk.DataBinderMapperImpl());
        return result;
    }

    public static final class LayoutIdMap {

        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(4);

        static {
            // Each key here must equal the string tested in the matching getDataBinder case.
            tagToLayoutId.put("layout/fragment_credit_card_editor_0", R.layout.fragment_credit_card_editor);
            tagToLayoutId.put("layout/fragment_credit_card_registration_agreement_0", R.layout.fragment_credit_card_registration_agreement);
            tagToLayoutId.put("layout/fragment_credit_card_registration_confirmation_0", R.layout.fragment_credit_card_registration_confirmation);
            tagToLayoutId.put("layout/fragment_credit_card_registration_info_0", R.layout.fragment_credit_card_registration_info);
        }
    }

    public static final class BrIdMap {

        public static final SparseArray<String> brIdToName = new SparseArray<String>(4);

        static {
            brIdToName.put(0, "_all");
            brIdToName.put(1, "enabled");
            brIdToName.put(2, "title");
            brIdToName.put(3, "viewModel");
        }
    }
}
