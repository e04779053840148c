/*
 * Binding for a single-TextView item whose text and enabled state come from two variables set
 * through the abstract setters.
 */
package app.ui.point;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PointItemBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final TextView textView;
    /**
     * Last values handed to the setters.
     */
    public Boolean enabledFlag;
    public String text;

    public PointItemBinding(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.textView = textView;
    }

    public abstract void setEnabledFlag(Boolean bool);

    public abstract void setText(String str);
}
