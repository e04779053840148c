package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import adapters.BindingAdapters;
import app.home2.HomeViewModel;

@SuppressLint("RestrictedApi")
public final class PointCardBindingImpl extends PointCardBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.seibugroup.club.R.id.total_point_layout, 2);
    sViewsWithIds.put(jp.seibugroup.club.R.id.label_total_point, 3);
    sViewsWithIds.put(jp.seibugroup.club.R.id.exchanged_product_ticket, 4);
    sViewsWithIds.put(jp.seibugroup.club.R.id.my_page, 5);
  }

  /**
   * Bit 0x1 means the pointsText value changed, 0x2 means pointInfo was replaced, and 0x4 means a
   * full rebind requested by invalidateAll(). It starts with every bit set.
   */
  public long mDirtyFlags = -1L;

  public PointCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private PointCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (androidx.appcompat.widget.AppCompatButton) bindings[4],
        (androidx.appcompat.widget.AppCompatButton) bindings[5],
        (android.widget.TextView) bindings[1], (androidx.cardview.widget.CardView) bindings[2]);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.totalPointLabel.setTag(null);
    root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    // localize variables for thread safety
    HomeViewModel pointInfo = this.pointInfo;
    // 0x7 covers all three bits, so any of them reruns the single text binding. For example, after
    // setPointInfo the flags are 0x2, and 0x2 & 0x7 is nonzero.
    if ((dirtyFlags & 0x7L) != 0) {
      java.lang.String pointInfoPointsTextGetValue = null;
      MutableLiveData<java.lang.String> pointInfoPointsText = null;

      if ((dirtyFlags & 0x7L) != 0) {

              // read pointInfo.pointsText
              pointInfoPointsText = pointInfo != null ? pointInfo.pointsText : null;
          // Called even when pointInfo or pointsText is null, always with local field id 0. That
          // is the id onFieldChange() routes to onChangePointInfoPointsText.
          updateLiveDataRegistration(0, pointInfoPointsText);

              // read the current value of pointInfo.pointsText
              pointInfoPointsTextGetValue = pointInfoPointsText != null ? pointInfoPointsText.getValue() : null;

      }
      if ((dirtyFlags & 0x7L) != 0) {
          // If pointInfo or its pointsText is null, setText receives null.
          BindingAdapters.setText(this.totalPointLabel, pointInfoPointsTextGetValue);
      }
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
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object variable) {
    // Only local field id 0 is known; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangePointInfoPointsText(((MutableLiveData<java.lang.String>) variable), fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 sets bit 0x1 and returns true. Any other fieldId leaves the flags unchanged and
   * returns false.
   */
  private boolean onChangePointInfoPointsText(MutableLiveData<java.lang.String> PointInfoPointsText, int fieldId) {
    // field id 0: the observed value itself changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * The model is stored before bit 0x2 is set, so the next executeBindings() rereads pointsText from the new
   * model, or binds null if the model is null.
   */
  @Override
  public final void setPointInfo(@Nullable HomeViewModel PointInfo) {
    this.pointInfo = PointInfo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
}
