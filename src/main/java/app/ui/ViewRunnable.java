/*
 * A Runnable posted with a delay. For kind 1 it makes its view visible again and, when
 * WovnState.logLevel is 1 or lower, logs the delay it was held back by; any other kind does
 * nothing when run.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import app.data.WovnState;

/** Kind 1 shows the view again once its WebView page is translated (posted after timeout ms). */
public final class ViewRunnable implements Runnable {
    /**
     * run() reads this value only for the log message.
     */
    public final int timeout;
    public final int kind;
    public final View view;

    public ViewRunnable(int timeout, int kind, View view) {
        this.timeout = timeout;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind == 1) {
            view.setVisibility(View.VISIBLE);
            if (WovnState.logLevel <= 1) {
                Log.d("WOVN", "WovnWebAppInterface: show: WebView shown after " + timeout + "ms: " + view);
            }
        }
    }
}
