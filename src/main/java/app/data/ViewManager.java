package app.data;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import app.util.Dispatcher;

/**
 * WovnViewManager is responsible for managing views and menus for translation purposes.
 *
 * <p>This class maintains references to views and menus that need translation, and provides methods
 * to clean up resources when activities are destroyed to prevent memory leaks.
 */
public final class ViewManager {

  /**
   * Shared by the lifecycle callbacks, which record destroyed activities here.
   */
  public static final ViewManager instance = new ViewManager();

  /**
   * Register a view for translation and return its hashcode as identifier.
   *
   * @param view The view to register for translation
   * @return The view's hashcode if successful, -1 if the view is null or should be excluded
   *
   * <p>This method filters out certain system-level views (like decor contexts) and views with
   * destroyed activities. Views are stored in a ConcurrentHashMap keyed by their hashcode.
   */
  public final int getViewId(View view) {
    if (view == null) return -1;

    // Skip system-level views like decor contexts
    if (view.getContext().getClass().getName().contains("DecorContext")) return -1;

    int viewHashCode = view.hashCode();
    // An existing entry with the same hash is kept and not replaced, and the same id is returned.
    boolean viewAlreadyExists = views.containsKey(viewHashCode);
    // A view with a removed context is not stored, but its hash is still returned rather than -1.
    if (!viewAlreadyExists && !isContextRemoved(view.getContext())) {
      views.put(viewHashCode, view);
    }

    return viewHashCode;
  }

  /**
   * Register a menu for translation and return its hashcode as identifier.
   *
   * @param menu The menu to register for translation
   * @return The menu's hashcode if successful, -1 if the menu is null
   *
   * <p>Similar to getViewId, this method stores menus in a ConcurrentHashMap keyed by their
   * hashcode for later translation.
   */
  public final int getMenuId(Menu menu) {
    if (menu == null) return -1;

    int menuHashCode = menu.hashCode();
    // Unlike views, menus are stored without a context check.
    boolean menuAlreadyExists = menus.containsKey(menuHashCode);
    if (!menuAlreadyExists) {
      menus.put(menuHashCode, menu);

      String msg =
          "WovnViewManager: getMenuId: add menu: "
              + menu
              + ": id: "
              + menuHashCode
              + "; hashCodeToMenusSize: "
              + menus.size();
      if (WovnState.logLevel <= 0) {
        Log.v("WOVN", msg);
      }
    }
    return menuHashCode;
  }

  /**
   * Register an object (View or Menu) for translation and return its identifier.
   *
   * @param obj The object to register, either a View or Menu
   * @return The object's identifier if successful, -1 if the object is null or unsupported
   *
   * <p>This is a convenience method that delegates to getViewId or getMenuId based on the
   * object type.
   */
  public final int getId(Object obj) {
    if (obj == null) return -1;

    if (obj instanceof View) {
      return getViewId((View) obj);
    }

    if (obj instanceof Menu) {
      return getMenuId((Menu) obj);
    }

    return -1;
  }

  /**
   * Checks if a context has been destroyed. This method recursively checks the context hierarchy
   * to determine if any of the contexts have been marked as destroyed.
   *
   * @param context The context to check
   * @return true if the context is null or it or any of its base contexts have been destroyed
   */
  public final boolean isContextRemoved(Context context) {
    // A null context counts as removed.
    if (context == null) return true;

    // Check if the current context is destroyed
    boolean isDestroyed = destroyedActivityHashes.contains(context.hashCode());
    if (isDestroyed) return true;

    // If not destroyed and it's a ContextWrapper, recursively check the base context
    // This handles the case where views might be wrapped in additional contexts (like ContextThemeWrapper)
    if (context instanceof ContextWrapper) {
      return isContextRemoved(((ContextWrapper) context).getBaseContext());
    }

    // If not destroyed and not a ContextWrapper, then it's not destroyed
    return false;
  }

  /**
   * Schedules a cleanup task to remove destroyed views and/or non-attached views and to rebuild the
   * menu map. This method is non-blocking and executes asynchronously.
   *
   * @param cleanupMode The cleanup mode:
   *                    1 = remove destroyed views
   *                    2 = remove non-attached views
   *                    3 = remove both destroyed and non-attached views
   *                    any other value = only rebuild the menu map
   */
  public final void scheduleCleanup(int cleanupMode) {
    // For example, 3 gives both flags true, 1 gives destroyed views only, and 0 gives neither, so
    // only the menu rebuild runs.
    boolean shouldRemoveDestroyedViews = ((cleanupMode == 1) || (cleanupMode == 3));
    boolean shouldRemoveNonAttachedViews = ((cleanupMode == 2) || (cleanupMode == 3));

    // Execute cleanup asynchronously to avoid blocking the calling thread
    Dispatcher.post(
        new ViewCleanupTask(this, shouldRemoveDestroyedViews, shouldRemoveNonAttachedViews));
  }

  /**
   * Removes a view and its menu, if it has one, from the registered views and menus.
   *
   * @param view The view to remove
   */
  public final void removeView(View view) {
    int viewHashCode = view.hashCode();
    views.remove(viewHashCode);
    // Also clears the detached mark, so a later view with the same hash starts unmarked.
    nonAttachedViewHashes.remove(viewHashCode);

    String msg =
        "WovnViewManager: removeView: view: "
            + view
            + ": viewHashCode: "
            + viewHashCode
            + "; hashCodeToViewsSize: "
            + views.size();
    if (WovnState.logLevel <= 0) {
      Log.v("WOVN", msg);
    }

    // The menu is looked up through MenuHelper and dropped together with its view.
    Menu menu = MenuHelper.getMenu(view);
    if (menu != null) {
      Integer menuHashCode = menu.hashCode();
      menus.remove(menuHashCode);
      msg =
          "WovnViewManager: removeMenu: menu: "
              + menu
              + ": menuHashCode: "
              + menuHashCode
              + "; hashCodeToMenusSize: "
              + menus.size();
      if (WovnState.logLevel <= 0) {
        Log.v("WOVN", msg);
      }
    }
  }

  /**
   * Keyed by hashCode values. The destroyed set only receives additions in onActivityDestroyed;
   * this class only reads it.
   */
  public final HashSet destroyedActivityHashes = new HashSet<Integer>();
  public final HashSet nonAttachedViewHashes = new HashSet<Integer>();
  public final ConcurrentHashMap<Integer, View> views = new ConcurrentHashMap<>();
  public final ConcurrentHashMap<Integer, Menu> menus = new ConcurrentHashMap<>();
}
