package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binds an optional title and subtitle. Each text view is hidden when its string is null or empty.
 */
public abstract class ProductItemBinding extends ViewDataBinding {
  public static final int ZERO = 0;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView itemCard;

  @NonNull
  public final TextView titleView;

  /**
   * Null and empty are treated alike: in either case the subtitle view is set to GONE.
   */
  public String subtitle;

  public String title;

  public ProductItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, TextView subtitleView, ImageView image, CardView itemCard,
      TextView titleView) {
    super(0, _root, _bindingComponent);
    this.root = root;
    this.subtitleView = subtitleView;
    this.image = image;
    this.itemCard = itemCard;
    this.titleView = titleView;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setTitle(@Nullable String title);
}
