/*
 * Binds the top screen by composing two child bindings. The constructor links both children back
 * to this binding, and invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's own flags and then forward to the children. The static include table tells mapBindings
 * to build the child bindings from their own layouts. onFieldChange turns a change report from
 * either child into one of this binding's dirty bits.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import jp.seibugroup.club.R;

public final class FragmentTopBindingImpl extends FragmentTopBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags;

    static {
        // Entry 0 is the root view. Its two included layouts fill slots 1 and 2 of the mapBindings
        // array, matched in order to the layout names and ids listed here.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includes;
        String[] strArr = {"fragment_top_content", "fragment_top_drawer"};
        includes.layouts[0] = strArr;
        includes.indexes[0] = new int[]{1, 2};
        includes.layoutIds[0] = new int[]{R.layout.fragment_top_content, R.layout.fragment_top_drawer};
    }

    public FragmentTopBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The resulting array holds the DrawerLayout at 0, the content binding at 1 and the drawer
        // binding at 2.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 3, sIncludes, (SparseIntArray) null));
    }

    private FragmentTopBindingImpl(DataBindingComponent bindingComponent, View view,
                                   Object[] objArr) {
        super(bindingComponent, view, (DrawerLayout) objArr[0],
                (FragmentTopContentBinding) objArr[1], (DrawerListBinding) objArr[2]);
        this.mDirtyFlags = -1;
        ((DrawerLayout) objArr[0]).setTag((Object) null);
        FragmentTopContentBinding fragmentTopContentBinding = this.contentBinding;
        if (fragmentTopContentBinding != null) {
            // With mContainingBinding set, a child's rebind requests go through this parent
            // instead of being scheduled on their own.
            fragmentTopContentBinding.mContainingBinding = this;
        }
        DrawerListBinding drawerListBinding = this.drawerBinding;
        if (drawerListBinding != null) {
            drawerListBinding.mContainingBinding = this;
        }
        view.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The children run their pending bindings here because their rebinds are routed through
        // this parent.
        this.contentBinding.executePendingBindings();
        this.drawerBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The binding is pending if it or either child has work, and the lock covers only this
            // binding's own flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        if (this.drawerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is this binding's invalidate-all bit, while onFieldChange sets bits 1 and 2
            // for the content and drawer children.
            this.mDirtyFlags = 4;
        }
        // The children are invalidated too, so a full rebind also reaches their views.
        this.contentBinding.invalidateAll();
        this.drawerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        boolean z = false;
        // Local id 0 is the content binding and 1 is the drawer binding. Only fieldId 0, a change
        // to the whole child, marks anything dirty, and other ids return false so nothing is
        // scheduled. Example: a content report with fieldId 0 turns flags 0 into 1 and returns
        // true.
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
