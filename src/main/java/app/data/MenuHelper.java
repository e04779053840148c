/*
 * Finds the Menu held by a view. Four known toolbar and action-menu classes are asked directly,
 * and any other view is probed by reflection for a public no-argument getMenu. Classes whose probe
 * threw are remembered, so later calls skip reflection for them.
 */
package app.data;

import android.util.Log;
import android.view.Menu;
import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

public final class MenuHelper {

    /**
     * previously encountered classes (by name) whose getMenu() could not be called
     */
    public static final ConcurrentHashMap<String, Boolean> noMenuClasses = new ConcurrentHashMap<String, Boolean>();

    public static Menu getMenu(final View view) {
        Menu result = null;

        // A null view returns null without any lookup.
        if (view != null) {
            if (view instanceof androidx.appcompat.widget.ActionMenuView) {
                result = ((androidx.appcompat.widget.ActionMenuView) view).getMenu();
            } else if (view instanceof androidx.appcompat.widget.Toolbar) {
                result = ((androidx.appcompat.widget.Toolbar) view).getMenu();
            } else if (view instanceof android.widget.ActionMenuView) {
                result = ((android.widget.ActionMenuView) view).getMenu();
            } else if (view instanceof android.widget.Toolbar) {
                result = ((android.widget.Toolbar) view).getMenu();
            }

            // Reflection runs only when no direct case produced a menu.
            if (result == null) {
                Class<?> clazz = view.getClass();
                String className = clazz.getName();

                if (!noMenuClasses.containsKey(clazz.getName())) {
                    try {
                        // A getMenu that exists but returns a non-Menu value is not recorded
                        // below, so that class is probed again on every call.
                        Object menuOption = clazz.getMethod("getMenu").invoke(view);

                        if (menuOption instanceof Menu) {
                            result = (Menu) menuOption;
                            String message = "WovnMenuHelper: getMenu: view: " + view + ": menu: " + menuOption;
                            if (WovnState.logLevel <= 3) {
                                Log.w("WOVN", message);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure lands here, such as a class with no public getMenu or an
                        // exception thrown inside it.
                        String message = "WovnMenuHelper: getMenu: viewClass: " + clazz + "; error: " + e;
                        if (WovnState.logLevel <= 3) {
                            Log.w("WOVN", message);
                        }

                        // - Remember this class does not have a getMenu method.
                        noMenuClasses.put(className, true);
                    }
                }
            }
        }

        return result;
    }
}
