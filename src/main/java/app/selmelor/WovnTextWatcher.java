/*
 * Translates the text of a tracked TextView after each change. It looks the view up by ID, checks
 * whether the view is ignored for the screen, records the new text as the original, and asks the
 * translator for the current language. It then replaces the editable's contents with the result.
 * ViewsData keeps the last translation per view, and comparing against it stops the watcher's own
 * replacement from being translated again.
 */
package app.selmelor;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import app.data.Helpers;
import app.data.Translator;
import app.data.ViewIgnoreChecker;
import app.data.ViewManager;
import app.data.Wovn;
import app.data.WovnState;

public final class WovnTextWatcher implements TextWatcher {
    public final int viewId;
    public final String screenName;

    public WovnTextWatcher(String screenName, int id) {
        // A null screen name falls back to "DefaultScreen" for the ignore check and for
        // translation.
        this.screenName = screenName != null ? screenName : "DefaultScreen";
        this.viewId     = id;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        final String currentLang = Wovn.getCurrentLang();
        final TextView view = (TextView) ViewManager.instance.views.get(viewId);
        // If the view is no longer registered, the cached ignore result for the ID is used, which
        // may be null.
        Boolean isViewIgnored = view != null
                ? Boolean.valueOf(ViewIgnoreChecker.isViewIgnored(view, screenName))
                : ViewIgnoreChecker.ignoredViewCache.get(viewId);

        if (editable == null || currentLang == null) {
            return;
        }

        // The identity test with Boolean.FALSE works because Boolean.valueOf returns the shared
        // instance. A null cache entry or TRUE skips translation.
        if (isViewIgnored == Boolean.FALSE) {
            final CharSequence afterString  = editable;
            final CharSequence viewAssignedCharSequence = ViewsData.getViewData(viewId).translations.get("text");
            final String beforeString = viewAssignedCharSequence == null ? "" : viewAssignedCharSequence.toString();

            if (WovnState.logLevel <= 1) {
                Log.d("WOVN", "WovnTextWatcher: afterTextChanged: view: " + view +
                        " - " + viewId +
                        "\n\t\t; currentLang: " + currentLang +
                        "\n\t\t; editable: " + editable +
                        "\n\t\t; ViewsData.getOriginalCharSequence: " + ViewsData.getViewData(viewId).originals.get("text") +
                        "\n\t\t; viewAssignedString: " + beforeString +
                        "\n\t\t; viewAssignedCharSequence: " + viewAssignedCharSequence +
                        "\n\t\t; viewAssignedString.equals(editable.toString()): " + beforeString.equals(editable.toString())

                );
            }

            // Example: replace() below fires afterTextChanged again with the translation. That
            // text now equals the stored value, so this return ends the cycle.
            if(beforeString.equals(afterString.toString())) {
                return;
            }

            final String originalString = editable.toString();
            ViewsData.setOriginalText(viewId, "text", originalString);

            // A translation is treated as HTML only when project settings preserve text style and
            // the result has balanced tags.
            final boolean isHtmlEnable = (WovnState.projectSettings != null
                    &&
                    WovnState.projectSettings.preserveTextStyle == true);

            final String translated = Translator.instance.translate(originalString, currentLang, screenName, true);

            final boolean isTranslatedHtml      = isHtmlEnable && (Helpers.hasBalancedTags( translated ));
            final CharSequence afterTranslation = isTranslatedHtml ? Html.fromHtml(translated) : translated;

            // Store the translated result for later
            ViewsData.ViewData viewData = ViewsData.getViewData(viewId);
            if (afterTranslation != null) {
                viewData.translations.put("text", afterTranslation);
            }

            // A null translation, or one equal to the original, leaves the editable as typed.
            if (afterTranslation == null || originalString.equals(afterTranslation.toString())) {
                return;
            }
            editable.replace(0, editable.length(), afterTranslation);

            if (view == null) {
                return;
            }
            // Apply the font size given in the translated HTML
            if (isTranslatedHtml) {
                final int size = Helpers.parseFontSize(translated);
                if (size > 0) {
                    // The parsed size is applied in pixels; a zero or negative result keeps the
                    // current size.
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            }

            // Buttons also get the translated text set on the view itself
            if (!(view instanceof Button)) {
                return;
            }
            view.setText(afterTranslation);
        }
    }
}
