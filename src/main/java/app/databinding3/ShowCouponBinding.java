/*
 * Binds a coupon display. Its title and value texts come from binding tags in slots 1 and 2, the
 * root LinearLayout is slot 0, and one ID fills slot 3. Unlike the other bindings here, it
 * declares its own view fields and assigns them after the base constructor returns.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class ShowCouponBinding extends EmptyBaseBinding {

    public static final SparseIntArray idToViewMap;

    public long mDirtyFlags;

    @SuppressWarnings("unused")
    public final TextView title;

    @SuppressWarnings("unused")
    public final TextView value;

    static {
        idToViewMap = new SparseIntArray();
        idToViewMap.put(jp.seibugroup.club.R.id.show_coupon, 3);
    }

    public ShowCouponBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idToViewMap));
    }

    private ShowCouponBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);

        // set an initial value for the flags
        this.mDirtyFlags = -1L;

        ((LinearLayout) bindings[0]).setTag(null);
        // These fields are final, so they must be assigned in this constructor. Slot 3 is mapped
        // but not kept.
        title = (TextView) bindings[1];
        title.setTag(null);
        value = (TextView) bindings[2];
        value.setTag(null);
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is part of both masks used in executeBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int changeType, Object object) {
        return false;
    }

    @Override
    public final  void executeBindings() {

        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Example: after invalidateAll the flags are 4. 4 & 6 and 4 & 5 both give 4, so title and
        // value get null text; with flags 0 neither changes.
        long dirtyFlagsValue = dirtyFlags & 6L;

        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, null);
        }
        if (dirtyFlagsValue != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, null);
        }
    }
}
