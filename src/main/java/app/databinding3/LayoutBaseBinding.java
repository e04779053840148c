/*
 * Base binding with no views; its constructor takes the root before the binding component.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBaseBinding extends ViewDataBinding {

    public LayoutBaseBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
