/*
 * Binds a title layout to a plain string and shows it in a text view. setTitle and invalidateAll
 * mark dirtyFlags and request a rebind. executeBindings then takes and clears the flags under the
 * object lock and writes the title only if bit 2 (title set) or bit 4 (invalidate all) is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class TitleBindingImpl extends TitleBindingBase {
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags;
  public final TextView titleText;

  static {
    // Layout ids mapped to their slots in the bindings array; slots 0 and 1 are read in the
    // constructor without an entry here.
    viewIdMap.put(jp.seibugroup.club.R.id.header, 2);
    viewIdMap.put(jp.seibugroup.club.R.id.close, 3);
    viewIdMap.put(jp.seibugroup.club.R.id.close_bottom, 4);
  }

  @Override
  public final void executeBindings() {
    long flags;
    synchronized (this) {
      // Copying and clearing under the lock means a setTitle racing with this pass re-marks the
      // binding instead of being dropped.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String title = this.title;
    // bit 2: title changed, bit 4: everything invalidated
    if ((flags & 6) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final void setTitle(String title) {
    this.title = title;
    synchronized (this) {
      this.dirtyFlags |= 2;
    }
    notifyPropertyChanged(20);
    requestRebind();
  }

  public TitleBindingImpl(DataBindingComponent bindingComponent, View view) {
    // 5 is the bindings array size, slots 0 through 4.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
  }

  private TitleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(view, (ImageView) bindings[3], (AppCompatButton) bindings[4], bindingComponent);
    // All bits are set first; invalidateAll narrows them to 4, so the first pass still writes the
    // title, even when it is null.
    this.dirtyFlags = -1L;
    RelativeLayout relativeLayout = (RelativeLayout) bindings[2];
    LinearLayout linearLayout = (LinearLayout) bindings[0];
    linearLayout.setTag(null);
    TextView textView = (TextView) bindings[1];
    this.titleText = textView;
    textView.setTag(null);
    view.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override // androidx.databinding.ViewDataBinding
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // No observable fields are bound, so this always reports no change.
    return false;
  }
}
