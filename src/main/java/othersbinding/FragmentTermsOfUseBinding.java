/*
 * Holds the terms web view and the agree button, and binds one flag to the button's visibility.
 * Setting the flag marks the binding dirty and asks for a rebind; executeBindings then clears the
 * mark and shows or hides the button. The dirty mark is read and written under the binding's lock.
 */
package othersbinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_terms_of_use: the terms page and the agree button, which shows only when
 * showAgreementButton is set.
 */
public class FragmentTermsOfUseBinding extends ViewDataBinding {
    public final WebView webView;
    public final AppCompatButton agreeButton;

    private boolean showAgreementButton;
    /**
     * Starts true so that the first rebind, requested in the constructor, applies the default
     * false and hides the button.
     */
    private boolean dirty = true;

    public FragmentTermsOfUseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        webView = root.findViewById(jp.seibugroup.club.R.id.webView);
        agreeButton = root.findViewById(jp.seibugroup.club.R.id.agreeButton);
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        requestRebind();
    }

    public boolean getShowAgreementButton() {
        return showAgreementButton;
    }

    public void setShowAgreementButton(boolean showAgreementButton) {
        this.showAgreementButton = showAgreementButton;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the flag is read, so a set that lands during this pass marks the
            // binding dirty again instead of being lost.
            dirty = false;
        }
        agreeButton.setVisibility(showAgreementButton ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
