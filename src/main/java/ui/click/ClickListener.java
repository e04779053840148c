package ui.click;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
  // 0 notifies onMapClick, any other value onInfoClick
  public final int position;
  public final SpotAdapter.SpotViewHolder owner;

  public ClickListener(final SpotAdapter.SpotViewHolder owner, final int position) {
    this.position = position;
    this.owner = owner;
  }

  @Override
  public final void onClick(final View v) {
    final SpotAdapter.SpotViewHolder owner = this.owner;
    if (position == 0) {
      Intrinsics.checkNotNullParameter(owner, "this$0");
      // The position is read at click time rather than at construction, so it is the holder's
      // position when the tap happens.
      int id = owner.getAbsoluteAdapterPosition();
      owner.getOnMapClick().invoke(id);
    } else {
      Intrinsics.checkNotNullParameter(owner, "this$0");
      int id = owner.getAbsoluteAdapterPosition();
      owner.getOnInfoClick().invoke(id);
    }
  }
}
