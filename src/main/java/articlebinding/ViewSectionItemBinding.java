/*
 * Data binding for an article section with four texts and an image. Each setter stores its text,
 * marks the binding dirty and requests a rebind. executeBindings clears the flag and writes all
 * four values into their TextViews. The image field is found by id but never touched by
 * executeBindings. The dirty flag is guarded by the instance lock.
 */
package articlebinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of view_section_item: an article section, its image with a label, its title and text,
 * and a link row (each text a variable).
 */
public class ViewSectionItemBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView titleView;
    public final TextView contentTitleView;
    public final TextView contentTextView;
    public final TextView textView;

    private String title;
    private String contentTitle;
    private String contentText;
    private String text;
    /**
     * One flag covers all four texts, so a change to any one of them rewrites every text view.
     */
    private boolean dirty = true;

    public ViewSectionItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        image = root.findViewById(jp.seibugroup.club.R.id.image);
        titleView = root.findViewById(jp.seibugroup.club.R.id.titleView);
        contentTitleView = root.findViewById(jp.seibugroup.club.R.id.contentTitleView);
        contentTextView = root.findViewById(jp.seibugroup.club.R.id.contentTextView);
        textView = root.findViewById(jp.seibugroup.club.R.id.textView);
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        // Schedules the first pass, which writes the four initial nulls into the views.
        requestRebind();
    }

    public static ViewSectionItemBinding bind(View view) {
        // The cast relies on the framework returning this class for view_section_item.
        return (ViewSectionItemBinding) bind(null, view, jp.seibugroup.club.R.layout.view_section_item);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        invalidateAll();
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        invalidateAll();
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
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
            // the binding dirty again and schedules another pass.
            dirty = false;
        }
        // The adapter leaves a view alone when its text is unchanged, so rewriting all four texts
        // only updates the ones that differ; null shows as empty.
        TextViewBindingAdapter.setText(titleView, title);
        TextViewBindingAdapter.setText(contentTitleView, contentTitle);
        TextViewBindingAdapter.setText(contentTextView, contentText);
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
            // Every setter comes here. The dirty mark is taken under the lock before the rebind
            // request, so hasPendingBindings reports true as soon as a setter returns.
            dirty = true;
        }
        // requestRebind coalesces requests, so setting all four texts in a row still costs one
        // executeBindings pass.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
