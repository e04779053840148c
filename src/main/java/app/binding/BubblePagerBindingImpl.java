package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

@SuppressLint("RestrictedApi")
public final class BubblePagerBindingImpl extends BubblePagerBinding {
  /**
   * Maps child view ids to slots in the bindings array. Slot 1 becomes pager and slot 2 becomes
   * indicator, matching the casts in the private constructor.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.seibugroup.club.R.id.articles, 1);
    sViewsWithIds.put(jp.seibugroup.club.R.id.indicator, 2);
  }

  /**
   * Starts with every bit set. The constructor's i2() replaces this with 0x1, so h2() reports
   * pending work until d2() clears it.
   */
  public long mDirtyFlags = -1L;

  public BubblePagerBindingImpl(androidx.databinding.c_2 bindingComponent, @NonNull View root) {
    // 3 is the slot count: slot 0 is the root layout, and slots 1 and 2 are the mapped children.
    this(bindingComponent, root, k2(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private BubblePagerBindingImpl(androidx.databinding.c_2 bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (androidx.viewpager2.widget.ViewPager2) bindings[1],
        (com.shuhart.bubblepagerindicator.BubblePageIndicator) bindings[2]);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
    i2();
  }

  @Override
  public final void d2() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean h2() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void i2() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    n2();
  }

  @Override
  public final boolean l2(int localFieldId, int fieldId, Object variable) {
    return false;
  }
}
