/*
 * Binds one tutorial page. Setting the picture or the last-page flag marks the binding dirty and
 * asks for a rebind, and executeBindings applies both values to the image and the start button.
 * Instances come from the constructor or from bind() over an already inflated page view.
 */
package othersbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_tutorial_item: one tutorial page, its picture (imageResId) and, on the last
 * page only (isLast), the button that starts the app.
 */
public class ViewTutorialItemBinding extends ViewDataBinding {
    public final ImageView image;
    public final AppCompatButton useAppButton;

    private int imageResId;
    private boolean last;
    /**
     * True from the start, so the constructor's rebind applies the defaults: resource 0, which
     * leaves the image empty, and a hidden button.
     */
    private boolean dirty = true;

    public ViewTutorialItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        image = root.findViewById(jp.seibugroup.club.R.id.image);
        useAppButton = root.findViewById(jp.seibugroup.club.R.id.useAppButton);
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        requestRebind();
    }

    public static ViewTutorialItemBinding bind(View view) {
        // Goes through the data binding lookup for view_tutorial_item and casts the result, so the
        // view must be that layout's root.
        return (ViewTutorialItemBinding) bind(null, view, jp.seibugroup.club.R.layout.view_tutorial_item);
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
        invalidateAll();
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the values are read, so a setter called during this pass requests
            // another one.
            dirty = false;
        }
        image.setImageResource(imageResId);
        useAppButton.setVisibility(last ? View.VISIBLE : View.GONE);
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
