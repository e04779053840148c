/*
 * Binds a layout whose root is a LinearLayout and which has no data expressions. The constructor
 * maps only the root, clears its tag, registers this binding on the root and schedules a pass that
 * just resets the flags.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class LayoutBinding extends LayoutBaseBinding {

    public long mDirtyFlags;

    public LayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A count of one with no ID map leaves only the root, in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root goes first here, matching the order of LayoutBaseBinding's constructor rather
        // than that of the other bindings.
        super(root, bindingComponent);

        // set an initial value for the flags
        this.mDirtyFlags = -1L;

        ((LinearLayout) bindings[0]).setTag(null);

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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int changeType, Object object) {
        return false;
    }

    @Override
    public final  void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
