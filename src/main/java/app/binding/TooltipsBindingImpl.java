/*
 * Concrete tooltip binding: mapBindings() fills eight slots from the id map, and the constructor
 * casts them into the typed fields, tags the root with this binding and calls invalidateAll().
 * Since nothing is bound, executeBindings() only clears the dirty flag.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

@SuppressLint("RestrictedApi")
public final class TooltipsBindingImpl extends TooltipsBinding {
  /**
   * Slot 1 is the view with the contents id and slot 2 the one with the viewDim id. Tooltips 1 to
   * 5 take slots 3 to 7, and slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.seibugroup.club.R.id.contents, 1);
    sViewsWithIds.put(jp.seibugroup.club.R.id.viewDim, 2);
    sViewsWithIds.put(jp.seibugroup.club.R.id.tooltip1, 3);
    sViewsWithIds.put(jp.seibugroup.club.R.id.tooltip2, 4);
    sViewsWithIds.put(jp.seibugroup.club.R.id.tooltip3, 5);
    sViewsWithIds.put(jp.seibugroup.club.R.id.tooltip4, 6);
    sViewsWithIds.put(jp.seibugroup.club.R.id.tooltip5, 7);
  }

  /**
   * Every bit is set until the constructor's invalidateAll() writes 0x1. After executeBindings() clears it, hasPendingBindings() returns
   * false until invalidateAll() runs again.
   */
  public long mDirtyFlags = -1L;

  public TooltipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private TooltipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 3 to 7 become tooltip1 to tooltip5 in order. Each cast throws ClassCastException if
    // the view in that slot is not the declared type.
    super(bindingComponent, root, (androidx.recyclerview.widget.RecyclerView) bindings[1],
        (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[4],
        (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[6],
        (android.widget.LinearLayout) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets later binding lookups on that view return this
    // instance rather than creating a new one.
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
