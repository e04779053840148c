package ui.click;

import android.view.View;

import pe.h_2;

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
      h_2.f(owner, "this$0");
      // The id is read at click time rather than at construction, so it is whatever currentSpotId
      // returns when the tap happens.
      Integer id = owner.currentSpotId();
      owner.onMapClick.l(id);
    } else {
      h_2.f(owner, "this$0");
      Integer id = owner.currentSpotId();
      owner.onInfoClick.l(id);
    }
  }
}
