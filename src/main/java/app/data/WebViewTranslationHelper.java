package app.data;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.ui.ViewRunnable;

/**
 * A JavaScript interface that WOVN uses to show a translated WebView.
 *
 * <p>Calling {@link #show()} from JavaScript posts a task on the WebView after a timeout that
 * depends on the device's Android API level.
 *
 * @see WebView
 */
public final class WebViewTranslationHelper {

  /** The WebView instance that will be controlled by this helper */
  public final WebView webView;

  /**
   * Creates a new WebViewTranslationHelper for the specified WebView.
   *
   * @param webView The WebView instance this helper will manage
   */
  public WebViewTranslationHelper(WebView webView) {
    this.webView = webView;
  }

  /**
   * Posts the show task on the associated WebView after a timeout. This method is called via
   * JavaScript from the web page.
   *
   * <p>The timeout is determined based on the device's Android API level.
   *
   * <p>Note: This method is marked with {@link JavascriptInterface} annotation to allow it to be
   * called from JavaScript running in the WebView.
   */
  @JavascriptInterface
  public void show() {
    // Determine appropriate timeout based on Android API level
    int apiVersion = Build.VERSION.SDK_INT;
    final int timeout;

    // For example, API 25 gives 500 ms, API 26 to 28 give 200 ms, and API 29 and above give 100
    // ms.
    if (apiVersion < Build.VERSION_CODES.O) { // Pre-Android O (8.0)
      timeout = 500;
    } else if (apiVersion <= Build.VERSION_CODES.P) { // Android O & P (8.0-9.0)
      timeout = 200;
    } else { // Android Q+ (10.0+)
      timeout = 100;
    }

    // Schedule the show task on the WebView after the calculated timeout
    View view = webView;
    // Null only if the helper was built with a null WebView.
    if (view != null) {
      view.postDelayed(
          new ViewRunnable(
              timeout,
              1,
              view),
          timeout);
    } else {
      if (WovnState.logLevel <= 1) {
        Log.d(
            "WOVN", "WebViewTranslationHelper: showWebViewAfterTimeout: WebView was null ");
      }
    }
  }
}
