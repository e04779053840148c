/*
 * Gives callers a typed reference to the single WebView of a page layout, stored once by the
 * constructor.
 */
package app.ui.web;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {

    public final WebView webView;

    public WebPageBinding(Object obj, View view, WebView webView) {
        super(obj, view, 0);
        this.webView = webView;
    }
}
