/*
 * Concrete binding for the pager layout. It finds the pager and indicator among the inflated
 * views, tags the root with itself and keeps only a dirty flag, because no variables are bound.
 * invalidateAll() sets the flag and asks for a rebind, executeBindings() just clears it, and
 * hasPendingBindings() reports whether it is set.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

@SuppressLint("RestrictedApi")
public final class BubblePagerBindingImpl extends BubblePagerBinding {
  /**
   * Maps view ids to slots in the array that mapBindings() fills: the pager goes to slot 1 and the
   * indicator to slot 2, and the constructor then casts them.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.seibugroup.club.R.id.articles, 1);
    sViewsWithIds.put(jp.seibugroup.club.R.id.indicator, 2);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll() replaces this with 0x1, so hasPendingBindings() reports
   * pending work until executeBindings() clears it.
   */
  public long mDirtyFlags = -1L;

  public BubblePagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // There are three slots: slot 0 is the root ConstraintLayout, and the two id-mapped views fill
    // the other two.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private BubblePagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (androidx.viewpager2.widget.ViewPager2) bindings[1],
        (com.shuhart.bubblepagerindicator.BubblePageIndicator) bindings[2]);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
