/*
 * Abstract binding for a title bar: a ConstraintLayout holding a TextView, plus two bindable
 * variables, enabled and title. Subclasses push these variables into the text view after their
 * setters mark them dirty.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTitleBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public final ConstraintLayout container;
    /**
     * enabled is a boxed Boolean, so it can be null, and the implementation unboxes null as false.
     */
    public Boolean enabled;
    public String title;
    public final TextView titleView;

    public FragmentTitleBinding(Object obj,
                                View view,
                                ConstraintLayout constraintLayout,
                                TextView textView) {
        super(obj, view, 0);
        this.container = constraintLayout;
        this.titleView = textView;
    }

    public abstract void setEnabled(Boolean bool);

    public abstract void setTitle(String str);
}
