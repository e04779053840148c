/*
 * Holds typed references to a pager and its bubble page indicator for one inflated layout. The
 * static bind() attaches this binding to a view that was already inflated from that layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.shuhart.bubblepagerindicator.BubblePageIndicator;

public abstract class BubblePagerBinding extends ViewDataBinding {
  public static final int ZERO = 0;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final BubblePageIndicator indicator;

  public BubblePagerBinding(Object _bindingComponent, View _root,
      ViewPager2 pager, BubblePageIndicator indicator) {
    // The zero tells the base class that this binding observes no fields, so no change listeners
    // are ever set up.
    super(_bindingComponent, _root, 0);
    this.pager = pager;
    this.indicator = indicator;
  }

  /** The binding of a row inflated without DataBindingUtil (its root carries the layout tag). */
  public static BubblePagerBinding bind(@NonNull View view) {
    return (BubblePagerBinding) bind(null, view, jp.seibugroup.club.R.layout.fragment_home_article);
  }
}
