/*
 * Holds the one-time code screen's views, each looked up once by id over the inflated root. No
 * variables are bound and nothing is observed, so every rebind override is empty. The screen's own
 * code sets texts, visibility and listeners on these fields directly.
 */
package otpbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.otp2.OtpInputView;

/**
 * Binding of fragment_otp: the one-time code screen (it binds no variables).
 */
public class FragmentOtpBinding2 extends ViewDataBinding {
    public final ImageView backButton;
    public final ImageView closeButton;
    public final ImageView helpButton;
    public final TextView descriptionText;
    public final OtpInputView otpInput;
    public final TextView errorView;
    public final AppCompatButton btnAuthentication;
    public final TextView resendButton;
    public final TextView cancelButton;
    public final TextView troubleText;
    /**
     * Typed as a plain View, so callers can change its visibility but need a cast to use anything
     * more specific.
     */
    public final View progressView;

    public FragmentOtpBinding2(DataBindingComponent bindingComponent, View root) {
        // Zero local observable fields, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0);
        backButton = root.findViewById(jp.seibugroup.club.R.id.backButton);
        closeButton = root.findViewById(jp.seibugroup.club.R.id.closeButton);
        helpButton = root.findViewById(jp.seibugroup.club.R.id.helpButton);
        descriptionText = root.findViewById(jp.seibugroup.club.R.id.descriptionText);
        otpInput = root.findViewById(jp.seibugroup.club.R.id.otpInput);
        errorView = root.findViewById(jp.seibugroup.club.R.id.errorView);
        btnAuthentication = root.findViewById(jp.seibugroup.club.R.id.btnAuthentication);
        resendButton = root.findViewById(jp.seibugroup.club.R.id.resendButton);
        cancelButton = root.findViewById(jp.seibugroup.club.R.id.cancelButton);
        troubleText = root.findViewById(jp.seibugroup.club.R.id.troubleText);
        progressView = root.findViewById(jp.seibugroup.club.R.id.progressView);
        // Tagging the root with this binding lets code that holds only the view get back to it.
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing can be pending with no bound variables, so checks for pending bindings never
        // wait on this binding.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
