/*
 * Exposes the close icon and bottom close button of a title layout binding and keeps the title
 * string, whose setter each subclass implements to refresh the view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBindingBase extends ViewDataBinding {
  public final AppCompatButton closeBottomButton;
  public final ImageView closeIcon;
  public String title;

  public TitleBindingBase(View view, ImageView imageView, AppCompatButton appCompatButton, Object bindingComponent) {
    super(bindingComponent, view, 0);
    this.closeIcon = imageView;
    this.closeBottomButton = appCompatButton;
  }

  public abstract void setTitle(String title);
}
