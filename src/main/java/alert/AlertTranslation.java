/*
 * Holds two process-wide statics: globalRootViews is not final, so its list can be replaced, while
 * seenViewIds stays the same set and only its contents change.
 */
package alert;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;

/** The window root views (WindowManagerGlobal.mViews once linked) and the ones already translated. */
public final class AlertTranslation {
    public static ArrayList<View> globalRootViews = new ArrayList<>();
    public static final HashSet<Integer> seenViewIds = new HashSet<>();
}
