/*
 * Base binding for a tooltip overlay, holding a list view, five tooltip layouts and a container.
 * No variables are bound and, unlike the other bindings here, no static bind() is offered.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TooltipsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView tooltipList;

  @NonNull
  public final LinearLayout tooltip1;

  @NonNull
  public final LinearLayout tooltip2;

  @NonNull
  public final LinearLayout tooltip3;

  @NonNull
  public final LinearLayout tooltip4;

  @NonNull
  public final LinearLayout tooltip5;

  @NonNull
  public final ConstraintLayout contents;

  public TooltipsBinding(Object _bindingComponent, View _root,
      RecyclerView tooltipList, LinearLayout tooltip1, LinearLayout tooltip2,
      LinearLayout tooltip3, LinearLayout tooltip4, LinearLayout tooltip5,
      ConstraintLayout contents) {
    // Zero observed fields, so change listeners are never registered for this binding.
    super(_bindingComponent, _root, 0);
    // Fields are assigned in parameter order, so which view lands in each field depends on the
    // slot the subclass passes in that position.
    this.tooltipList = tooltipList;
    this.tooltip1 = tooltip1;
    this.tooltip2 = tooltip2;
    this.tooltip3 = tooltip3;
    this.tooltip4 = tooltip4;
    this.tooltip5 = tooltip5;
    this.contents = contents;
  }
}
