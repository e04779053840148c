/*
 * Abstract data-binding base for a layout that keeps no view references and observes no fields.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PointSummaryBaseBinding extends ViewDataBinding {

    public PointSummaryBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
