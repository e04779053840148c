/*
 * Concrete binding for the register/release layout: the root itself is the NestedScrollView,
 * passed to the base with the two buttons, and the binding registers itself on that root. With
 * nothing to bind, mDirtyFlags only records a pending rebind between invalidateAll and
 * executeBindings.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

public final class RegisterReleaseBinding extends RegisterReleaseBaseBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    public RegisterReleaseBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus registerButton, releaseButton and image_arrow; image_arrow is
        // mapped but not kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    static {
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.registerButton, 1);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.releaseButton, 2);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.image_arrow, 3);
    }

    private RegisterReleaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NestedScrollView) bindings[0]
                , (AppCompatButton) bindings[1]
                , (AppCompatButton) bindings[2]
        );
        // scrollView is slot 0, the root, so this clears the root's marker tag.
        this.scrollView.setTag(null);

        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        // Replaces the initial -1 with 0x1 and schedules a rebind.
        invalidateAll();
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
        return false;
    }
}
