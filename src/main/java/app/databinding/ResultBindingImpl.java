/*
 * Binds a result layout to a PointCode model and shows the model's message in a text view.
 * setModel and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those flags and writes the text only when the model bit (2) or the
 * invalidate-all bit (4) is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import points.PointCode;

public final class ResultBindingImpl extends ResultBindingBase {
  /**
   * Maps layout ids to the slot each view takes in the array from mapBindings; slots 0 and 1,
   * which the constructor reads, are not in this map.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags;
  public final TextView resultText;

  static {
    viewIdMap.put(jp.seibugroup.club.R.id.header, 2);
    viewIdMap.put(jp.seibugroup.club.R.id.close, 3);
    viewIdMap.put(jp.seibugroup.club.R.id.result_container, 4);
    viewIdMap.put(jp.seibugroup.club.R.id.close_bottom, 5);
    viewIdMap.put(jp.seibugroup.club.R.id.login_overlay, 6);
  }

  @Override
  public final void executeBindings() {
    long flags;
    synchronized (this) {
      // Flags are read and cleared in one locked step, so a setModel that runs during this pass
      // sets its bit again and triggers a new rebind instead of being lost.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String text = null;
    PointCode pointCode = this.model;
    // bit 2: model changed, bit 4: everything invalidated
    long changed = flags & 6;
    // With a null model the text stays null and is still written, which clears the view.
    if (changed != 0 && pointCode != null) {
      text = pointCode.message;
    }
    if (changed != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultText, text);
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
  public final void setModel(PointCode pointCode) {
    this.model = pointCode;
    synchronized (this) {
      this.dirtyFlags |= 2;
    }
    notifyPropertyChanged(20);
    requestRebind();
  }

  public ResultBindingImpl(DataBindingComponent bindingComponent, View view) {
    // 7 is the size of the bindings array; the constructor reads slots 0 through 6.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
  }

  private ResultBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (ImageView) bindings[3], (AppCompatButton) bindings[5], (LinearLayout) bindings[4]);
    // -1 sets every bit; invalidateAll then replaces it with 4, which still makes the first
    // executeBindings write the text.
    this.dirtyFlags = -1L;
    RelativeLayout relativeLayout = (RelativeLayout) bindings[2];
    FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[6];
    FrameLayout frameLayout = (FrameLayout) bindings[0];
    frameLayout.setTag(null);
    TextView textView = (TextView) bindings[1];
    this.resultText = textView;
    textView.setTag(null);
    view.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override // androidx.databinding.ViewDataBinding
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // No observable fields are bound, so a field change is never reported as handled.
    return false;
  }
}
