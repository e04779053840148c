/*
 * Data binding for an item with two texts. Setting title or text stores the value, marks the
 * binding dirty and requests a rebind. Later, executeBindings clears the flag and writes both
 * values into their TextViews. The flag is read and written under the instance lock, so
 * hasPendingBindings can be called from any thread.
 */
package articlebinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of view_main_item: the article's head row, its title and text (variables).
 */
public class ViewMainItemBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView textView;

    private String title;
    private String text;
    /**
     * Starts true, so the first pass, which the constructor's requestRebind schedules, writes the
     * initial nulls into both views.
     */
    private boolean dirty = true;

    public ViewMainItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleView = root.findViewById(jp.seibugroup.club.R.id.titleView);
        textView = root.findViewById(jp.seibugroup.club.R.id.textView);
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        requestRebind();
    }

    public static ViewMainItemBinding bind(View view) {
        return (ViewMainItemBinding) bind(null, view, jp.seibugroup.club.R.layout.view_main_item);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // Either setter causes both texts to be written again, since there is only one dirty flag.
        invalidateAll();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the views are written, so a setter that runs during the pass marks
            // the binding dirty again and is not lost.
            dirty = false;
        }
        // The binding adapter skips the view when the text is unchanged; a null value shows as
        // empty.
        TextViewBindingAdapter.setText(titleView, title);
        TextViewBindingAdapter.setText(textView, text);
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
        // requestRebind schedules executeBindings instead of running it right away, so several
        // setters in a row cost one pass.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
