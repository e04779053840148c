/*
 * Runs one pass over a ViewManager's registered views, chosen by mode: 1 drops views whose context
 * chain is marked destroyed, 0 re-registers each view's menu through MenuHelper, and any other
 * value runs the detached-view sweep.
 */
package app.data;

import android.util.Log;
import android.view.Menu;
import android.view.View;

public final class ViewTask implements Runnable {
  public final int mode;
  public final ViewManager viewManager;

  public ViewTask(ViewManager viewManager, int mode) {
    this.mode = mode;
    this.viewManager = viewManager;
  }

  @Override
  public void run() {
    ViewManager instance = viewManager;
    switch (mode) {
      case 1:
        for (View view : instance.views.values()) {
          if (instance.isContextRemoved(view.getContext())) {
            instance.removeView(view);
            String msg = "WovnViewManager: cleanViewsAndMenus: removed view: " + view;
            if (WovnState.logLevel <= 1) {
              Log.d("WOVN", msg);
            }
          }
        }
        break;

      // A detached view needs two consecutive sweeps to go: at sweep A it is only marked, and if
      // it is still detached at sweep B, removeView drops it along with its mark. A view
      // reattached between sweeps loses its mark, so the count starts over.
      default:
        // Clean non-attached views
        for (View view : instance.views.values()) {
          int viewHashCode = view.hashCode();
          if (!view.isAttachedToWindow()) {
            // If the view was already detached in the last round, remove it
            if (instance.nonAttachedViewHashes.contains(viewHashCode)) {
              instance.removeView(view);
              String msg = "WovnViewManager: cleanNonAttachedViews: removed view: " + view;
              if (WovnState.logLevel <= 1) {
                Log.d("WOVN", msg);
              }
            } else {
              instance.nonAttachedViewHashes.add(viewHashCode);
            }
          } else {
            // If the view is attached, remove it from the non-attached view hashes
            instance.nonAttachedViewHashes.remove(viewHashCode);
          }
        }
        break;
      // Though written after default, this case is matched only by mode 0; it adds menus without
      // clearing, which is why ViewCleanupTask clears the map first.
      case 0:
        for (View view : instance.views.values()) {
          Menu menu = MenuHelper.getMenu(view);
          if (menu != null) {
            instance.menus.put(menu.hashCode(), menu);
          }
        }
        break;
    }
  }
}
