/*
 * Data binding for the article fragment layout that only finds the image view by id and exposes it
 * as a field. With no variables, executeBindings, invalidateAll and onFieldChange do nothing and
 * hasPendingBindings is always false. The root is tagged with the binding so the binding can be
 * found again from the view.
 */
package articlebinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_article: the article image (it binds no variables).
 */
public class FragmentArticleBinding extends ViewDataBinding {
    public final ImageView image;

    public FragmentArticleBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are tracked, so onFieldChange is never asked to react.
        super(bindingComponent, root, 0);
        image = root.findViewById(jp.seibugroup.club.R.id.image);
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
    }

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
