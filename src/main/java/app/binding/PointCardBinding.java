/*
 * Base binding for the user's point card layout. It exposes the card, the total-points label and
 * two buttons, and holds a HomeViewModel that subclasses bind into the label. The model is read
 * through getPointInfo() and replaced through setPointInfo(), whose implementation marks the
 * binding dirty and schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.home2.HomeViewModel;

public abstract class PointCardBinding extends ViewDataBinding {
  public static final int ZERO = 0;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final TextView totalPointLabel;

  @NonNull
  public final CardView pointCard;

  protected HomeViewModel pointInfo;

  public PointCardBinding(Object _bindingComponent, View _root,
      AppCompatButton applyButton, AppCompatButton closeButton, TextView totalPointLabel,
      CardView pointCard) {
    // One local field is observed: the model's pointsText LiveData, which the subclass registers
    // under local field id 0 so its changes set a dirty bit.
    super(_bindingComponent, _root, 1);
    this.applyButton = applyButton;
    this.closeButton = closeButton;
    this.totalPointLabel = totalPointLabel;
    this.pointCard = pointCard;
  }

  public HomeViewModel getPointInfo() {
    return pointInfo;
  }

  public abstract void setPointInfo(@Nullable HomeViewModel pointInfo);

  /** The binding of a row inflated without DataBindingUtil (its root carries the layout tag). */
  public static PointCardBinding bind(@NonNull View view) {
    return (PointCardBinding) bind(null, view, jp.seibugroup.club.R.layout.fragment_home_user_info);
  }
}
