/*
 * Base binding for a coupon row with a title, a description and a use button. Subclasses pass the
 * views by position, and the constructor takes title, description, button, which differs from the
 * field order.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class CouponBaseBinding extends ViewDataBinding {

    public final TextView description;

    public final TextView title;

    public final AppCompatButton useCoupon;

    public CouponBaseBinding(
            Object bindingComponent, View root, TextView title, TextView description, AppCompatButton useCoupon) {
        super(bindingComponent, root, 0);
        this.title = title;
        this.description = description;
        this.useCoupon = useCoupon;
    }
}
