/*
 * Turns one cleanup request into ViewTask jobs posted for the shared ViewManager: removal of views
 * whose contexts are destroyed (mode 1) or that stay detached (mode 2), then a menu-map rebuild
 * (mode 0), followed by a debug log of both map sizes.
 */
package app.data;

import android.util.Log;

import app.util.Dispatcher;

public final class ViewCleanupTask implements Runnable {

  public final ViewManager viewManager;
  public final boolean removeDestroyedViews;
  public final boolean removeNonAttachedViews;

  public ViewCleanupTask(
      ViewManager viewManager, boolean removeDestroyedViews, boolean removeNonAttachedViews) {
    this.viewManager = viewManager;
    this.removeDestroyedViews = removeDestroyedViews;
    this.removeNonAttachedViews = removeNonAttachedViews;
  }

  @Override
  public void run() {
    ViewManager manager = this.viewManager;
    // The flags come from ViewManager.scheduleCleanup, where cleanup mode 3 sets both, so both
    // removal tasks are posted ahead of the rebuild.
    if (this.removeDestroyedViews) {
      Dispatcher.post(new ViewTask(manager, 1));
    }
    if (this.removeNonAttachedViews) {
      Dispatcher.post(new ViewTask(manager, 2));
    }
    // Rebuild the menu map from the registered views
    manager.menus.clear();
    Dispatcher.post(new ViewTask(manager, 0));
    String msg =
        "WovnViewManager: cleanViewsAndMenus: hashCodeToViewsSize: "
            + manager.views.size()
            + "; hashCodeToMenusSize: "
            + manager.menus.size();
    if (WovnState.logLevel <= 1) {
      Log.d("WOVN", msg);
    }
  }
}
