/*
 * Concrete binding for the single-WebView layout. mapBindings returns the WebView in slot 0, and
 * the constructor hands it to the parent, tags the root with this binding and requests a rebind.
 * No variables are declared, so executeBindings only clears the dirty bit.
 */
package app.ui.web;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class WebPageBindingImpl extends WebPageBinding {
    public long mDirtyFlags;

    public WebPageBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, (WebView) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.mDirtyFlags = -1L;
        // Slot 0 is the WebView itself, so it is also the root whose layout tag is cleared here.
        this.webView.setTag(null);
        view.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
