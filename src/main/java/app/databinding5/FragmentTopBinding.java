/*
 * Abstract binding for the top screen: a DrawerLayout whose content and drawer come from included
 * layouts, each exposed as its own child binding. The 2 passed to ViewDataBinding reserves two
 * observed local fields, one per child binding, and the implementation's onFieldChange tells them
 * apart.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class FragmentTopBinding extends ViewDataBinding {
    public final FragmentTopContentBinding contentBinding;
    public final DrawerListBinding drawerBinding;
    public final DrawerLayout drawerLayout;

    public FragmentTopBinding(Object obj,
                              View view,
                              DrawerLayout drawerLayout2,
                              FragmentTopContentBinding fragmentTopContentBinding,
                              DrawerListBinding drawerListBinding) {
        super(obj, view,
                2);
        this.drawerLayout = drawerLayout2;
        this.contentBinding = fragmentTopContentBinding;
        this.drawerBinding = drawerListBinding;
    }
}
