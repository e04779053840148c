/*
 * Concrete binding for a point summary layout that keeps no view references: mapBindings finds six
 * views, only the root is touched, to clear its marker tag, and the binding registers itself on
 * the root. mDirtyFlags only records a pending rebind.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class PointSummaryBinding extends PointSummaryBaseBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    public PointSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids in VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private PointSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);

        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        // Sets the single 0x1 bit and schedules a rebind, whose executeBindings just clears it.
        invalidateAll();
    }

    static {
        // These views are mapped, but no field keeps them.
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.total_point_layout, 1);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.label_total_point, 2);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.point, 3);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.exchanged_product_ticket, 4);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.my_page, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Nothing is observed, so this always returns false.
        return false;
    }
}
