/*
 * Runs in one of two modes chosen by kind. Kind 0 loops forever, posting a kind-1 task through
 * Dispatcher each second. Any other kind walks the owner's injected web views once, dropping
 * entries whose view is gone and setting the rest up again for the current Wovn language.
 */
package app.selmelor;

import android.view.View;
import android.webkit.WebView;

import app.util.Dispatcher;
import app.data.Wovn;
import app.data.ViewManager;

public final class ViewRefreshTask implements Runnable {
    public final int kind;
    public final ViewSwapper owner;

    public ViewRefreshTask(ViewSwapper owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ViewSwapper owner = this.owner;
        switch (this.kind) {
            case 0:
                // Posts a refresh of the web views once a second
                while (true) {
                    // Each tick hands the real work to a new kind-1 task, so this loop only paces
                    // it and never touches views itself.
                    Dispatcher.post(new ViewRefreshTask(owner, 1));
                    try {
                        Thread.sleep(1000L);
                    } catch(InterruptedException e) {
                        // An interrupt is only printed; the loop goes on, so this mode never
                        // returns.
                        e.printStackTrace();
                    }
                }
            default:
                for (int key: owner.webViewInjected.keySet()) {
                    ViewManager viewManager = ViewManager.instance;
                    View view = (View) viewManager.views.get(key);
                    if (view == null) {
                        // A key with no view in ViewManager has its data removed from the owner.
                        owner.removeData(key);
                    }

                    // Casting null is allowed, so a missing view falls through to the null check
                    // and is skipped.
                    WebView webView = (WebView) view;
                    if (webView != null) {
                        owner.setUpWebView(webView, Wovn.getCurrentLang());
                    }
                }
        }
    }
}
