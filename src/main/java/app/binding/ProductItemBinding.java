/*
 * Base binding for an article item card, exposing its image, title and subtitle text views, the
 * card and the title background, plus the title and subtitle strings to show. Subclasses implement
 * the setters so that setting either string schedules a rebind of the matching text view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProductItemBinding extends ViewDataBinding {
  public static final int ZERO = 0;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ConstraintLayout titleBackground;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView itemCard;

  @NonNull
  public final TextView titleView;

  protected String subtitle;

  protected String title;

  public ProductItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, TextView subtitleView, ImageView image, CardView itemCard,
      TextView titleView) {
    // No observable fields are registered: title and subtitle are plain strings pushed in through
    // the setters.
    super(_bindingComponent, _root, 0);
    // The parameter named root is the title background layout, not the binding's root view, which
    // is _root.
    this.titleBackground = root;
    this.subtitleView = subtitleView;
    this.image = image;
    this.itemCard = itemCard;
    this.titleView = titleView;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getTitle() {
    return title;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setTitle(@Nullable String title);

  /** The binding of a row inflated without DataBindingUtil (its root carries the layout tag). */
  public static ProductItemBinding bind(@NonNull View view) {
    return (ProductItemBinding) bind(null, view, jp.seibugroup.club.R.layout.view_article_item);
  }
}
