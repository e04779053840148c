/*
 * Writes the level straight into the shared WovnState.logLevel field.
 */
package app.data;

public final class LogSettings {
    /** Level 0 (verbose) to 4 (error); disabled sets 5, which logs nothing. */
    public static void setLogLevel(int level, boolean enabled) {
        WovnState.logLevel = enabled ? level : 5;
    }
}
