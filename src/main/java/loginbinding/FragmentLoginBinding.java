/*
 * Holds the login form's views, each looked up once by id when the binding is built over the
 * inflated root. It binds no variables and observes nothing, so the rebind methods do no work and
 * callers drive the views directly.
 */
package loginbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_login: the login form (it binds no variables).
 */
public class FragmentLoginBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final EditText customerIdInput;
    public final EditText passwordInput;
    public final ImageView clearButton;
    public final AppCompatButton loginButton;
    public final TextView termsLink;

    public FragmentLoginBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable fields, which is why onFieldChange never has a field to handle.
        super(bindingComponent, root, 0);
        backButton = root.findViewById(jp.seibugroup.club.R.id.backButton);
        customerIdInput = root.findViewById(jp.seibugroup.club.R.id.customerIdInput);
        passwordInput = root.findViewById(jp.seibugroup.club.R.id.passwordInput);
        clearButton = root.findViewById(jp.seibugroup.club.R.id.clearButton);
        loginButton = root.findViewById(jp.seibugroup.club.R.id.loginButton);
        termsLink = root.findViewById(jp.seibugroup.club.R.id.termsLink);
        // Tagging the root with this binding lets code that holds only the view get back to it.
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since no variable exists to change.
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
