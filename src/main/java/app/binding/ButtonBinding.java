package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a single button that is itself the layout root.
 */
public abstract class ButtonBinding extends ViewDataBinding {
  public static final int ZERO = 0;

  @NonNull
  public final AppCompatButton button;

  public ButtonBinding(Object _bindingComponent, View _root,
      AppCompatButton button) {
    super(_bindingComponent, _root, 0);
    this.button = button;
  }

  /** The binding of a row inflated without DataBindingUtil (its root carries the layout tag). */
  public static ButtonBinding bind(@NonNull View view) {
    return (ButtonBinding) bind(null, view, jp.seibugroup.club.R.layout.fragment_home_show_auth_flow);
  }
}
