/*
 * Abstract binding for the top content layout. It exposes the bottom navigation bar, a container,
 * a member-type icon, the menu and notification icons, a non-swipe pager and the title text as
 * final fields. It declares no bindable variables, so the 0 passed to ViewDataBinding registers no
 * observed fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.co.mivivio.feature.top.NonSwipeViewPager;

public abstract class FragmentTopContentBinding extends ViewDataBinding {
    public final BottomNavigationView bottomNavigation;
    public final ConstraintLayout container;
    public final ImageView memberType;
    public final ImageView menu;
    public final ImageView notification;
    public final NonSwipeViewPager pager;
    public final TextView title;

    public FragmentTopContentBinding(Object obj,
                                     View view,
                                     BottomNavigationView bottomNavigationView,
                                     ConstraintLayout constraintLayout,
                                     ImageView imageView,
                                     ImageView imageView2,
                                     ImageView imageView3,
                                     NonSwipeViewPager nonSwipeViewPager,
                                     TextView textView) {
        super(obj, view, 0);
        this.bottomNavigation = bottomNavigationView;
        this.container = constraintLayout;
        this.memberType = imageView;
        this.menu = imageView2;
        this.notification = imageView3;
        this.pager = nonSwipeViewPager;
        this.title = textView;
    }
}
