/*
 * Puts the updater's CharSequence value into a TextView as its text, turning it into styled HTML
 * when allowed and valid. It stores the applied text under "text" in the view's ViewsData
 * translations before setting it.
 */
package app.selmelor;

import android.text.Html;
import android.widget.TextView;

import app.data.Helpers;
import app.data.ViewManager;
import app.selmelor.ViewsData.ViewData;
import updaters.ViewUpdater;

public final class TextUpdater extends ViewUpdater<CharSequence> {
    public final TextView textView;
    public final boolean htmlEnabled;

    public TextUpdater(boolean htmlEnabled, TextView textView) {
        this.htmlEnabled = htmlEnabled;
        this.textView = textView;
    }

    @Override
    public final void run() {
        CharSequence text = this.value;
        // The value must be non-null, since calling toString on null throws here.
        String string = text.toString();
        boolean isHTML = this.htmlEnabled && Helpers.hasBalancedTags(string);
        if (isHTML) {
            text = Html.fromHtml(string);
        }

        TextView tv = this.textView;
        if (isHTML) {
            int fontSize = Helpers.parseFontSize(string);
            if (fontSize > 0) {
                // Unit 0 is pixels: a parsed 18 sets 18px, and a result of 0 or below leaves the
                // size alone.
                tv.setTextSize(0, (float) fontSize);
            }
        }

        ViewManager vm = ViewManager.instance;
        ViewData viewData = ViewsData.getViewData(vm.getId(tv));
        if (text != null) {
            // The recorded entry is the parsed Spanned when HTML was used, not the raw markup.
            viewData.translations.put("text", text);
        }

        tv.setText(text);
    }
}
