/*
 * Answers from the shared WovnState settings; before projectSettings is loaded, this returns false
 * instead of throwing.
 */
package support;

import app.data.WovnState;

public final class ErrorHandler {
    /** The project's loaded settings have it enabled. */
    public static boolean hasProjectReportPermission() {
        return WovnState.projectSettings != null && WovnState.projectSettings.enabled;
    }
}
