/*
 * Ties the WebView show delay to Defaults.shortTimeoutMs, so changing that value changes both.
 */
package app.data;

public final class WebViewDefaults {
    /** A WebView hidden for translation is shown again after this delay even if its page never calls show(). */
    public static final int showDelayMs = Defaults.shortTimeoutMs;
}
