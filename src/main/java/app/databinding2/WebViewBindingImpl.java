/*
 * Concrete binding for the WebView layout, which has no bound expressions. mapBindings fills a
 * six-slot array using the id table, the private constructor hands four of those slots to the
 * parent, tags the root and invalidates. The dirty flag then only moves between 1, set by
 * invalidateAll, and 0, cleared by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import jp.seibugroup.club.R;

public final class WebViewBindingImpl extends WebViewBinding {
    public static final SparseIntArray idToViewIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToViewIndex = sparseIntArray;
        sparseIntArray.put(R.id.header, 1);
        sparseIntArray.put(R.id.back, 2);
        sparseIntArray.put(R.id.close, 3);
        sparseIntArray.put(R.id.web_view, 4);
        sparseIntArray.put(R.id.btnAgreeTermOfService, 5);
    }

    public WebViewBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // Six slots: the root at 0 plus the five ids mapped to 1–5.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, idToViewIndex));
    }

    private WebViewBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] views) {
        // Slot 3 becomes closeIcon, slot 5 backButton, slot 2 backIcon and slot 4 webView. The
        // header in slot 1 is not kept in a field.
        super(component, view, (ImageView) views[3], (AppCompatButton) views[5], (ImageView) views[2], (WebView) views[4]);
        // The constructor's closing invalidateAll() call overwrites this with 1.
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
            // Nothing is bound, so executing only clears the pending flag, and hasPendingBindings
            // then returns false.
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
        // requestRebind schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observables are registered, so this always reports no change.
        return false;
    }
}
