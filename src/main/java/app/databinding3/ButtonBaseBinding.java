/*
 * Base binding for a layout whose only bound view is a button, which subclasses pass in through
 * the constructor.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {

    public final AppCompatButton button;

    public ButtonBaseBinding(Object bindingComponent, View root, AppCompatButton button) {
        super(bindingComponent, root, 0);
        this.button = button;
    }
}
