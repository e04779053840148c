/*
 * Concrete binding for a layout whose root is a single button. mapBindings() with one slot and no
 * id map yields just the root, which becomes the button field. Nothing is bound, so the dirty flag
 * only tracks whether invalidateAll() has run since the last executeBindings().
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

@SuppressLint("RestrictedApi")
public final class ButtonBindingImpl extends ButtonBinding {
  /**
   * Starts at -1 with all bits set, and the constructor's invalidateAll() overwrites it with 0x1,
   * so hasPendingBindings() stays true until the first executeBindings().
   */
  public long mDirtyFlags = -1L;

  public ButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (androidx.appcompat.widget.AppCompatButton) bindings[0]);
    this.button.setTag(null);
    root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object variable) {
    return false;
  }
}
