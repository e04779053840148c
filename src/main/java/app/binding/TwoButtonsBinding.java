/*
 * Base binding for a row with two buttons. It exposes both buttons as fields and offers bind() to
 * attach the binding to a view already inflated from that layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonsBinding extends ViewDataBinding {
  public static final int ZERO = 0;

  @NonNull
  public final AppCompatButton campaignButton;

  @NonNull
  public final AppCompatButton questionnaireButton;

  public TwoButtonsBinding(Object _bindingComponent, View _root,
      AppCompatButton campaignButton, AppCompatButton questionnaireButton) {
    // Zero observed fields, since the layout binds no variables.
    super(_bindingComponent, _root, 0);
    this.campaignButton = campaignButton;
    this.questionnaireButton = questionnaireButton;
  }

  /** The binding of a row inflated without DataBindingUtil (its root carries the layout tag). */
  public static TwoButtonsBinding bind(@NonNull View view) {
    return (TwoButtonsBinding) bind(null, view, jp.seibugroup.club.R.layout.fragment_home_member_privilege_info);
  }
}
