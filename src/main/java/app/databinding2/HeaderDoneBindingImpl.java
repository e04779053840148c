/*
 * Concrete binding for the header-with-done layout, which has no bound expressions. The private
 * constructor fills the parent's two fields from the array built by mapBindings, tags the root
 * with this binding and invalidates it. After that the dirty flag only moves between 1, set by
 * invalidateAll, and 0, cleared by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import jp.seibugroup.club.R;

public final class HeaderDoneBindingImpl extends HeaderDoneBinding {
    public static final SparseIntArray idToViewIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToViewIndex = sparseIntArray;
        sparseIntArray.put(R.id.header, 1);
        sparseIntArray.put(R.id.close, 2);
        sparseIntArray.put(R.id.btnDone, 3);
    }

    public HeaderDoneBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // Four slots: the root at 0 plus the three ids in the table.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, idToViewIndex));
    }

    private HeaderDoneBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] views) {
        // Slot 2 becomes closeIcon and slot 3 doneButton. The component is passed last to match
        // the parent's parameter order.
        super(view, (ImageView) views[2], (AppCompatButton) views[3], component);
        // invalidateAll at the end of this constructor overwrites this with 1.
        this.dirtyFlags = -1L;
        RelativeLayout header = (RelativeLayout) views[1];
        ((LinearLayout) views[0]).setTag(null);
        // Stores this binding on the root under the dataBinding tag key from the SDK resource
        // class.
        view.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observables exist, so this always reports no change.
        return false;
    }
}
