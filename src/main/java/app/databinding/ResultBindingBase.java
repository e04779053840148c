/*
 * Holds the views a result layout binding exposes: the close icon, the bottom close button and the
 * result container. It also keeps the PointCode model, whose setter each subclass implements to
 * record the change and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import points.PointCode;

public abstract class ResultBindingBase extends ViewDataBinding {
  protected PointCode model;
  public final AppCompatButton closeBottomButton;
  public final ImageView closeIcon;
  public final LinearLayout resultContainer;

  public ResultBindingBase(Object obj, View view, ImageView imageView, AppCompatButton appCompatButton, LinearLayout linearLayout) {
    super(obj, view, 0);
    this.closeIcon = imageView;
    this.closeBottomButton = appCompatButton;
    this.resultContainer = linearLayout;
  }

  public PointCode getModel() {
    return model;
  }

  public abstract void setModel(PointCode pointCode);
}
