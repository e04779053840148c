/*
 * Concrete two-button binding: the id map puts the campaign and questionnaire buttons in slots 1
 * and 2, slot 0 is the root LinearLayout, and the constructor casts them into the fields. With no
 * bound variables, the dirty flag only records whether a rebind is pending.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

@SuppressLint("RestrictedApi")
public final class TwoButtonsBindingImpl extends TwoButtonsBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.seibugroup.club.R.id.btn_campaign, 1);
    sViewsWithIds.put(jp.seibugroup.club.R.id.btn_questionnaire, 2);
  }

  /**
   * All bits are set until the constructor's invalidateAll() writes 0x1, and executeBindings()
   * then clears it to 0.
   */
  public long mDirtyFlags = -1L;

  public TwoButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TwoButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (androidx.appcompat.widget.AppCompatButton) bindings[1],
        (androidx.appcompat.widget.AppCompatButton) bindings[2]);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
    // Schedules the first rebind; until it runs, hasPendingBindings() returns true.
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
    // No observables are registered, so no field change is ever handled here.
    return false;
  }
}
