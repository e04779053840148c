package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import jp.seibugroup.club.R;

/**
 * Header-only binding with no observed data. d2 only clears flags and l2 ignores every change.
 */
public final class HeaderDoneBindingImpl extends HeaderDoneBinding {
    public static final SparseIntArray idToViewIndex;
    public long dirtyFlags;

    static {
        // Slot 0 is the root; slots 1 to 3 are the mapped views.
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToViewIndex = sparseIntArray;
        sparseIntArray.put(R.id.header, 1);
        sparseIntArray.put(R.id.close, 2);
        sparseIntArray.put(R.id.btnDone, 3);
    }

    public HeaderDoneBindingImpl(androidx.databinding.c_2 component, View view) {
        // 4 is the slot count, one more than the highest index, 3.
        this(component, view, ViewDataBinding.k2(component, view, 4, null, idToViewIndex));
    }

    private HeaderDoneBindingImpl(androidx.databinding.c_2 component, View view, Object[] views) {
        // Slot 2 is the close image and slot 3 the done button, matching the superclass parameter
        // order.
        super(view, (ImageView) views[2], (AppCompatButton) views[3], component);
        this.dirtyFlags = -1L;
        RelativeLayout header = (RelativeLayout) views[1];
        ((LinearLayout) views[0]).setTag(null);
        view.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        i2();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void d2() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean h2() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void i2() {
        synchronized (this) {
            // One bit marks the initial pass; nothing else sets bits here.
            this.dirtyFlags = 1L;
        }
        n2();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean l2(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
