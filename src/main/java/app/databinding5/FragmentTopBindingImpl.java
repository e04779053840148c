package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import jp.seibugroup.club.R;

public final class FragmentTopBindingImpl extends FragmentTopBinding {
    public static final ViewDataBinding.d_2 sIncludes;
    public long mDirtyFlags;

    static {
        // The table is sized for 3 views; only slot 0, the root, declares includes.
        ViewDataBinding.d_2 includes = new ViewDataBinding.d_2(3);
        sIncludes = includes;
        // These are parallel arrays: layout name, target slot and layout resource per include.
        // Slot 1 is content and slot 2 is drawer, matching the constructor casts.
        String[] strArr = {"fragment_top_content", "fragment_top_drawer"};
        includes.a[0] = strArr;
        includes.b[0] = new int[]{1, 2};
        includes.c[0] = new int[]{R.layout.fragment_top_content, R.layout.fragment_top_drawer};
    }

    public FragmentTopBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                k2(bindingComponent, view, 3, sIncludes, (SparseIntArray) null));
    }

    private FragmentTopBindingImpl(DataBindingComponent bindingComponent, View view,
                                   Object[] objArr) {
        super(bindingComponent, view, (DrawerLayout) objArr[0],
                (FragmentTopContentBinding) objArr[1], (DrawerListBinding) objArr[2]);
        this.mDirtyFlags = -1;
        ((DrawerLayout) objArr[0]).setTag((Object) null);
        FragmentTopContentBinding fragmentTopContentBinding = this.contentBinding;
        if (fragmentTopContentBinding != null) {
            fragmentTopContentBinding.mContainingBinding = this;
        }
        DrawerListBinding drawerListBinding = this.drawerBinding;
        if (drawerListBinding != null) {
            drawerListBinding.mContainingBinding = this;
        }
        view.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        i2();
    }

    @Override
    public final void d2() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The children are handled after this binding's own flags are cleared.
        this.contentBinding.e2();
        this.drawerBinding.e2();
    }

    @Override
    public final boolean h2() {
        synchronized (this) {
            // Dirty if this binding or either child is dirty. Own flags are read under the lock,
            // the children outside it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentBinding.h2()) {
            return true;
        }
        if (this.drawerBinding.h2()) {
            return true;
        }
        return false;
    }

    @Override
    public final void i2() {
        synchronized (this) {
            // Bit 4 is this binding's own. Bits 1 and 2 are set by l2 for the content and drawer
            // children.
            this.mDirtyFlags = 4;
        }
        this.contentBinding.i2();
        this.drawerBinding.i2();
        n2();
    }

    @Override
    public final boolean l2(int localFieldId, int fieldId, Object obj) {
        boolean z = false;
        // localFieldId 0 is content and 1 is drawer. Only fieldId 0 sets bit 1 or 2; other ids
        // return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            DrawerListBinding drawerListBinding = (DrawerListBinding) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                    z = true;
                }
            }
            return z;
        }
        FragmentTopContentBinding fragmentTopContentBinding = (FragmentTopContentBinding) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                z = true;
            }
        }
        return z;
    }
}
