/*
 * Abstract binding for a layout that holds a WebView, a button and two icons. Its constructor
 * stores the four views in public final fields and registers no observable slots.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public final ImageView closeIcon;

    public final AppCompatButton backButton;

    public final ImageView backIcon;

    public final WebView webView;

    public WebViewBinding(Object obj, View view, ImageView imageView, AppCompatButton appCompatButton, ImageView imageView2, WebView webView) {
        super(obj, view, 0);
        this.closeIcon = imageView;
        this.backButton = appCompatButton;
        this.backIcon = imageView2;
        this.webView = webView;
    }
}
