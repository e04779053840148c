/*
 * Looks up the coupon row's title, comment and button once, at construction, and exposes them as
 * fields for the caller to fill.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_coupon: one coupon row of a spot (it binds no variables).
 */
public class ItemCouponBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView comment;
    public final AppCompatButton button;

    public ItemCouponBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells ViewDataBinding there are no observable fields to track.
        super(bindingComponent, root, 0);
        title = root.findViewById(jp.seibugroup.club.R.id.title);
        comment = root.findViewById(jp.seibugroup.club.R.id.comment);
        button = root.findViewById(jp.seibugroup.club.R.id.button);
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
    }

    public static ItemCouponBinding bind(View view) {
        // Goes through the library's bind with this layout id, so the app's mapper creates the
        // binding; the cast holds only if that mapper maps item_coupon to this class.
        return (ItemCouponBinding) bind(null, view, jp.seibugroup.club.R.layout.item_coupon);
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
