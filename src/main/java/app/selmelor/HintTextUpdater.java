/*
 * Shows the updater's CharSequence value as a TextView hint, parsing it as HTML when that is
 * allowed and the markup checks out. It also records the applied hint under "hint" in the view's
 * ViewsData translations, looked up by its ViewManager id.
 */
package app.selmelor;

import android.text.Html;
import android.widget.TextView;

import app.data.Helpers;
import app.data.ViewManager;
import app.selmelor.ViewsData.ViewData;
import updaters.ViewUpdater;

public final class HintTextUpdater extends ViewUpdater<CharSequence> {
    public final boolean htmlEnabled;
    public final TextView textView;

    public HintTextUpdater(boolean htmlEnabled, TextView textView) {
        this.htmlEnabled = htmlEnabled;
        this.textView = textView;
    }

    @Override
    public final void run() {
        String string = this.value.toString();
        // HTML parsing happens only when the flag is on and Helpers.hasBalancedTags accepts the
        // string; otherwise the plain string becomes the hint.
        boolean isHTML = this.htmlEnabled && Helpers.hasBalancedTags(string);
        CharSequence hint = string;
        if (isHTML) {
            hint = Html.fromHtml(string);
        }

        TextView tv = this.textView;
        if (isHTML) {
            int fontSize = Helpers.parseFontSize(string);
            if (fontSize > 0) {
                // Unit 0 is pixels, so a parsed size of 18 gives an 18px text size; zero or
                // negative results keep the current size.
                tv.setTextSize(0, (float) fontSize);
            }
        }

        tv.setHint(hint);
        ViewManager vm = ViewManager.instance;
        ViewData viewData = ViewsData.getViewData(vm.getId(tv));
        if (hint != null) {
            viewData.translations.put("hint", hint);
        }
    }
}
