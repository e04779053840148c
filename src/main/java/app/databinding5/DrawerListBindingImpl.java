/*
 * Concrete binding for the drawer list layout. The constructor maps the root view into the
 * RecyclerView field, tags the root with this binding and schedules a first rebind. With no
 * variables to push into views, the dirty-flag cycle only records and clears a pending state.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class DrawerListBindingImpl extends DrawerListBinding {
    public long mDirtyFlags;

    public DrawerListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings with a count of 1 returns an array whose slot 0 is the root view, which here
        // is the RecyclerView itself.
        super(bindingComponent, view, (RecyclerView) mapBindings(bindingComponent, view, 1, (ViewDataBinding.IncludedLayouts) null,
                (SparseIntArray) null)[0]);
        // With all bits set, the binding counts as pending. invalidateAll then narrows the flags
        // to the single bit 1.
        this.mDirtyFlags = -1;
        this.recyclerView.setTag((Object) null);
        view.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to apply, so clearing the flags under the lock is the whole rebind, and
        // hasPendingBindings then reports false.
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
