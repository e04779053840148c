/*
 * Binds a layout whose root view is itself the button. Nothing in it is bound to data, so each
 * pass only clears the dirty flags.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public final class ButtonBinding extends ButtonBaseBinding {

    public long mDirtyFlags;

    public ButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // With a count of one and no ID map, slot 0 holds the root, so the root must be an
        // AppCompatButton or this cast fails.
        super(bindingComponent, root,
                (AppCompatButton) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);

        // set an initial value for the flags
        this.mDirtyFlags = -1L;
        button.setTag(null);

        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);

        // invalidateAll replaces the -1 set above with 1 and schedules the first pass; until that
        // pass runs, hasPendingBindings reports true.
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
            this.mDirtyFlags = 0L;
        }
    }
}
