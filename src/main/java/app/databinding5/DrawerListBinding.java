/*
 * Abstract binding for a layout whose only exposed view is a RecyclerView. It has no bindable
 * variables, so the 0 passed to ViewDataBinding registers no observed fields.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DrawerListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public DrawerListBinding(Object obj, View view, RecyclerView recyclerView2) {
        super(obj, view, 0);
        this.recyclerView = recyclerView2;
    }
}
