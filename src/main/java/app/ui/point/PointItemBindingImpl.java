/*
 * Pushes text and an enabled flag into one TextView. Each setter stores its value, marks a dirty
 * bit and requests a rebind, and executeBindings applies only the parts whose bits are set. Bit 1
 * stands for text, bit 2 for the flag and bit 4 for a full refresh.
 */
package app.ui.point;

import android.view.View;
import android.widget.TextView;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PointItemBindingImpl extends PointItemBinding {
    public long mDirtyFlags;

    public PointItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, (TextView) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.mDirtyFlags = -1L;
        this.textView.setTag(null);
        view.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        int i;
        boolean enabled;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String str = this.text;
        Boolean bool = this.enabledFlag;
        // Mask 6 means flag or full refresh. safeUnbox turns a null flag into false, so an unset
        // flag shows the disabled color.
        boolean isEnabled = (6 & j) != 0 ? ViewDataBinding.safeUnbox(bool) : false;
        if ((j & 6) != 0) {
            if (isEnabled) {
                j |= 16;
                enabled = isEnabled;
                i = ViewDataBinding.getColorFromResource(this.textView, jp.seibugroup.club.R.color.menu_text_state);
            } else {
                j |= 8;
                enabled = isEnabled;
                i = ViewDataBinding.getColorFromResource(this.textView, jp.seibugroup.club.R.color.text_menu_disabled);
            }
        } else {
            i = 0;
            enabled = isEnabled;
        }
        // Mask 5 means text or full refresh. For example, after setText alone j is 1, so this
        // block runs but the enabled and color block below is skipped because 1 & 6 is 0.
        if ((5 & j) != 0) {
            BindingAdapters.setText(this.textView, str);
        }
        if ((j & 6) != 0) {
            this.textView.setEnabled(enabled);
            this.textView.setTextColor(i);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Both masks cover bit 4, so the next rebind writes the text, enabled state and color.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override // app.ui.point.PointItemBinding
    public void setEnabledFlag(Boolean bool) {
        this.enabledFlag = bool;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies listeners with this variable's property ID, then schedules a rebind that
        // applies bit 2.
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override // app.ui.point.PointItemBinding
    public void setText(String str) {
        this.text = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }
}
