/*
 * Pushes the enabled and title variables into the title TextView. Each setter stores its value,
 * sets its own dirty bit and requests a rebind. executeBindings later reads and clears the flags
 * under the lock and applies only the parts whose bits were set. Bit 1 marks enabled, bit 2 marks
 * title and bit 4 marks invalidate-all, so masks 5 and 6 each mean "this variable changed or
 * everything is invalid".
 */
package app.databinding5;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.seibugroup.club.R;

public final class FragmentTitleBindingImpl extends FragmentTitleBinding {
    public long mDirtyFlags;

    public FragmentTitleBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings with a count of 2 yields the root ConstraintLayout at index 0 and the
        // TextView at index 1.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 2, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private FragmentTitleBindingImpl(DataBindingComponent bindingComponent, View view,
                                     Object[] objArr) {
        super(bindingComponent, view, (ConstraintLayout) objArr[0],
                (TextView) objArr[1]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        ((TextView) objArr[1]).setTag((Object) null);
        view.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        TextView textView;
        long j;
        Drawable drawable;
        synchronized (this) {
            // The flags are read and reset inside the lock, so a setter that races with this pass
            // leaves its bit set for the next pass instead of losing it.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = this.enabled;
        String str = this.title;
        long j2 = j & 5;
        Drawable drawable2 = null;
        if (j2 != 0) {
            // safeUnbox treats a null enabled as false, which clears the end drawable.
            boolean o2 = ViewDataBinding.safeUnbox(bool);
            if (j2 != 0) {
                // Bits 16 and 8 only record which branch was taken, and no later mask in this
                // method reads them.
                j = o2 ? j | 16 : j | 8;
            }
            // When enabled is true, the jump drawable is loaded using the text view's context.
            // Otherwise the drawable stays null, and the end slot is emptied.
            if (o2) {
                textView = this.titleView;
                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(textView.getContext(), R.drawable.jump);
            } else {
                drawable = null;
            }
            drawable2 = drawable;
        }
        long j3 = 6 & j;
        // Example: after only setEnabled(true), the flags are 1, so 1 & 5 is nonzero and the
        // drawable is set, while 1 & 6 is 0 and the text is left alone.
        if ((j & 5) != 0) {
            TextView textView2 = this.titleView;
            if (drawable2 != null) {
                // setCompoundDrawablesRelative draws with the drawable's existing bounds, so the
                // bounds are first set to its intrinsic size.
                drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(),
                        drawable2.getIntrinsicHeight());
            }
            Drawable[] compoundDrawablesRelative = textView2.getCompoundDrawablesRelative();
            Drawable drawable3 = drawable2;
            // Only the end slot, index 2, is replaced, and the start, top and bottom drawables
            // already on the view are kept.
            textView2.setCompoundDrawablesRelative(compoundDrawablesRelative[0],
                    compoundDrawablesRelative[1], drawable3, compoundDrawablesRelative[3]);
        }
        if (j3 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, str);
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
            // Bit 4 is included in both masks 5 and 6, so the next pass reapplies both enabled and
            // title.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void setEnabled(Boolean bool) {
        this.enabled = bool;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The property id is announced to listeners, and requestRebind schedules executeBindings
        // to apply the new value.
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }
}
