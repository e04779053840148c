/*
 * Binds a coupon row. mapBindings fills six slots: tagged views fill 0 to 3, and the two IDs in
 * idToViewMap fill 4 and 5. The constructor hands slots 2, 1 and 3 to the base fields. Each pass
 * reads and clears mDirtyFlags under the lock, then sets the text of every view whose bit mask is
 * dirty.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class CouponBinding extends CouponBaseBinding {

    public static final SparseIntArray idToViewMap;

    public long mDirtyFlags;

    static {
        idToViewMap = new SparseIntArray();
        // Slots 4 and 5 are filled by ID only; the constructor reads neither of them.
        idToViewMap.put(jp.cyvotec.sppay.sdk.R.id.image, 4);
        idToViewMap.put(jp.seibugroup.club.R.id.visit_web_site, 5);
    }

    public CouponBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idToViewMap));
    }

    private CouponBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[2],
                (TextView) bindings[1],
                (AppCompatButton) bindings[3]
        );

        mDirtyFlags = -1L;
        title.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        description.setTag(null);
        useCoupon.setTag(null);
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);

        invalidateAll();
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
            // Bit 3 is part of every mask tested in executeBindings, so a full invalidation
            // rewrites all three texts.
            mDirtyFlags = 8L;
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
            // Copying and zeroing under the lock means bits set by a concurrent invalidation are
            // kept for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Example: after invalidateAll the flags are 8, and 8 & 9, 8 & 0xc and 8 & 0xa all give 8,
        // so all three views get null text; with flags 0 no view is touched.
        long dirtyFlagsDescription = dirtyFlags & 9L;
        long dirtyFlagsUse_coupon = dirtyFlags & 0xcL;

        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, null);
        }
        if (dirtyFlagsDescription != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, null);
        }
        if (dirtyFlagsUse_coupon != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.useCoupon, null);
        }
    }
}
