/*
 * Builds the top content binding by mapping the layout's views to array slots. The static id table
 * assigns slots 1 to 10 by view id, mapBindings with a count of 11 fills the array, and the
 * private constructor picks seven of the slots for the parent's fields. With no variables, the
 * dirty-flag methods only track and clear a pending-rebind state.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.co.mivivio.feature.top.NonSwipeViewPager;
import jp.seibugroup.club.R;

public final class FragmentTopContentBindingImpl extends FragmentTopContentBinding {
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    static {
        // Slot 0 is kept for the root view. Slots 1, 8 and 10 are mapped but never stored in a
        // field, and views whose ids are absent from this table are not captured.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(R.id.header, 1);
        sViewIds.put(R.id.menu, 2);
        sViewIds.put(jp.cyvotec.sppay.sdk.R.id.title, 3);
        sViewIds.put(R.id.notification, 4);
        sViewIds.put(R.id.pager, 5);
        sViewIds.put(R.id.bottom_navigation, 6);
        sViewIds.put(R.id.member_card_action, 7);
        sViewIds.put(R.id.icon_member, 8);
        sViewIds.put(R.id.memberType, 9);
        sViewIds.put(R.id.tv_member_tab, 10);
    }

    public FragmentTopContentBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 11, (ViewDataBinding.IncludedLayouts) null, sViewIds));
    }

    private FragmentTopContentBindingImpl(DataBindingComponent bindingComponent, View view,
                                          Object[] objArr) {
        // Slot order differs from parameter order: container comes from slot 7 and memberType from
        // slot 9, following the id table.
        super(bindingComponent, view, (BottomNavigationView) objArr[6],
                (ConstraintLayout) objArr[7], (ImageView) objArr[9], (ImageView) objArr[2],
                (ImageView) objArr[4], (NonSwipeViewPager) objArr[5], (TextView) objArr[3]);
        this.mDirtyFlags = -1;
        ((RelativeLayout) objArr[0]).setTag((Object) null);
        view.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}
