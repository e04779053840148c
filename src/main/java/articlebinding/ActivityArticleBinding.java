/*
 * Data binding for the article activity layout. It looks up four views by id and exposes them as
 * fields. It has no variables, so every binding hook does nothing and no binding is ever pending.
 * The constructor stores the binding as the root's dataBinding tag, so it can be found again from
 * the view.
 */
package articlebinding;

import android.view.View;
import android.widget.ImageView;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of activity_article: the shared header image, the close button, the fading backdrop and the article list (it binds no variables).
 */
public class ActivityArticleBinding extends ViewDataBinding {
    public final ImageView item;
    public final ImageView close;
    public final View fadeView;
    public final RecyclerView list;

    public ActivityArticleBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 passed on is the number of observable fields this binding tracks, which is none.
        super(bindingComponent, root, 0);
        item = root.findViewById(jp.seibugroup.club.R.id.item);
        close = root.findViewById(jp.seibugroup.club.R.id.close);
        fadeView = root.findViewById(jp.seibugroup.club.R.id.fadeView);
        list = root.findViewById(jp.seibugroup.club.R.id.list);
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
