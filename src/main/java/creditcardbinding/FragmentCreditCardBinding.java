/*
 * Holds the views of the credit card list layout, looked up once by id when the binding is
 * created. The binding has no variables and no observed fields, so every binding hook is empty.
 * The views change only through the code that holds this binding.
 */
package creditcardbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_credit_card: the list of registered credit cards (it binds no variables).
 */
public class FragmentCreditCardBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final ImageView closeButton;
    public final RecyclerView recyclerView;
    public final TextView textLink;
    public final AppCompatButton registerButton;
    /** The register button under the name ButtonStateUpdater uses. */
    public final AppCompatButton button;

    public FragmentCreditCardBinding(DataBindingComponent bindingComponent, View root) {
        // 0 is the number of observed fields, because nothing here is observed.
        super(bindingComponent, root, 0);
        // findViewById returns null for an id the layout lacks, so any of these fields can be
        // null.
        backButton = root.findViewById(jp.seibugroup.club.R.id.backButton);
        closeButton = root.findViewById(jp.seibugroup.club.R.id.closeButton);
        recyclerView = root.findViewById(jp.seibugroup.club.R.id.recyclerView);
        textLink = root.findViewById(jp.seibugroup.club.R.id.textLink);
        registerButton = root.findViewById(jp.seibugroup.club.R.id.registerButton);
        // This is the same view object as registerButton, so a change made through either name
        // affects both.
        button = registerButton;
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
    }

    /**
     * Always false, so executePendingBindings has nothing to run.
     */
    @Override
    public boolean hasPendingBindings() {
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
