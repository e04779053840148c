/*
 * Walks Android view trees and menus, replacing visible strings with translations from Translator,
 * and injects a translation script into WebViews. Visible strings here means text, hints, switch
 * and toggle labels, adapter items and menu titles. translateView picks branches by view type and
 * recurses into children. Each string goes through applyTranslation, which calls translate and
 * hands the result to a ViewUpdater that writes it back. translate keeps, per view and attribute,
 * the source text and the last assigned value in ViewsData, so text it set itself is recognised
 * and the stored original stays the source. The per-view-id maps on this object are cleared by
 * removeData.
 */
package app.selmelor;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.data.Translator;
import app.data.ViewIgnoreChecker;
import app.data.ViewManager;
import app.data.WebViewDefaults;
import app.data.WebViewTranslationHelper;
import app.data.WovnState;
import app.layout.LayoutResources;
import app.config.ProjectData;
import updaters.ViewUpdater;
import app.util.Dispatcher;
import net.fendalix.NetworkMonitor;
import net.fendalix.ReportSender;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class ViewSwapper {
    /**
     * Support-library classes are resolved by name at construction, trying the androidx/material
     * package first and then the older support package. Each is null when neither loads, and
     * translateView then never matches that type.
     */
    public final Class<?> menuViewClass = loadClass("MenuView", "androidx.appcompat.view.menu.MenuView", "android.support.v7.view.menu.MenuView");
    public final Class<?> textInputLayoutClass = loadClass("TextInputLayout", "com.google.android.material.textfield.TextInputLayout", "android.support.design.widget.TextInputLayout");
    public final Class<?> navigationViewClass = loadClass("NavigationView", "com.google.android.material.navigation.NavigationView", "android.support.design.widget.NavigationView");
    /**
     * Per-view state is keyed by the id from ViewManager. webViewInjected marks WebViews that
     * already got the JavaScript bridge, so that setup runs once per id.
     */
    public final ConcurrentHashMap<Integer, Boolean> webViewInjected = new ConcurrentHashMap<>();
    /**
     * Page name recorded by translateView for each view. translate reads it and falls back to
     * "DefaultScreen" when it is absent.
     */
    public final ConcurrentHashMap<Integer, String> pageNames = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Boolean> pendingUpdates = new ConcurrentHashMap<>();
    /**
     * Holds the page name passed to scheduleTranslate, and only when its buffering flag is set.
     */
    public final ConcurrentHashMap<Integer, String> attributeNames = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, String> menuLanguages = new ConcurrentHashMap<>();
    /**
     * One WovnTextWatcher per non-EditText TextView id, so translateView attaches a listener only
     * the first time it sees that id.
     */
    public final ConcurrentHashMap<Integer, WovnTextWatcher> textWatchers = new ConcurrentHashMap<>();
    public boolean autoDetectTriggered = false;

    /**
     * Returns the first of newName, then oldName, that Class.forName loads, or null if both throw
     * ClassNotFoundException. The name argument only appears in verbose logs.
     */
    public static Class<?> loadClass(String name, String newName, String oldName) {
        try {
            Class<?> ret = Class.forName(newName);
            if (WovnState.logLevel <= 0) {
                Log.v("WOVN", String.format("%s as %s", name, newName));
            }
            return ret;
        } catch (ClassNotFoundException ignored) {
        }
        try {
            Class<?> ret = Class.forName(oldName);
            if (WovnState.logLevel <= 0) {
                Log.v("WOVN", String.format("%s as %s", name, oldName));
            }
            return ret;
        } catch (ClassNotFoundException ignored) {
        }
        if (WovnState.logLevel <= 0) {
            Log.v("WOVN", String.format("Unable to find %s", name));
        }
        return null;
    }

    /**
     * Starts the periodic refresh thread when on-the-fly translation is enabled in WovnState; the
     * interval is only logged here. ViewRefreshTask receives this instance, so it works against
     * this swapper's maps.
     */
    public ViewSwapper() {
        int refreshInterval = WovnState.translateCheckIntervalMs;
        boolean enableAutoDetectUpdate = WovnState.translateOnTheFly;
        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", "Swapper: triggerAutoDetectUpdate: Called");
        }
        if (autoDetectTriggered) {
            if (WovnState.logLevel <= 1) {
                Log.d("WOVN", "Swapper: triggerAutoDetectUpdate: triggerAutoDetectUpdate already triggered before.");
            }
            return;
        }
        // With translateOnTheFly off, no refresh thread is started and autoDetectTriggered stays
        // false.
        if(!enableAutoDetectUpdate){
            if (WovnState.logLevel <= 1) {
                Log.d("WOVN", "Swapper: triggerAutoDetectUpdate: enableAutoDetectUpdate: false: The feature has been turned off");
            }
            return;
        }
        autoDetectTriggered = true;
        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", "Swapper: triggerAutoDetectUpdate: triggered! : refresh rate: every " + refreshInterval + "ms");
        }
        // Periodic re-translation runs on its own thread
        new Thread(new ViewRefreshTask(this, 0)).start();
    }

    /**
     * Copies an ArrayAdapter's items into a list of strings, all or nothing. A null adapter, a
     * non-ArrayAdapter, or any item that is not a String yields an empty list. For example, items
     * ["A", 3] stop at index 1 and the list is cleared.
     */
    public static ArrayList<String> adapterToList(Adapter adapter){
        ArrayList<String> ret = new ArrayList<>();
        if(adapter == null)
            return ret;
        if(adapter instanceof ArrayAdapter<?>){
            ArrayAdapter<?> arrayAdapter = (ArrayAdapter<?>) adapter;
            for (int i = 0; i < arrayAdapter.getCount(); i++)
            {
                Object obj=arrayAdapter.getItem(i);
                if(obj instanceof String){
                    ret.add((String)obj);
                }else{
                    if (WovnState.logLevel <= 3) {
                        Log.w("WOVN", "ArrayAdapter has one more element which is not String");
                    }
                    // Clearing drops the strings already copied, so callers never get a partial
                    // list.
                    ret.clear();
                    break;
                }
            }
        }else{
            if (WovnState.logLevel <= 3) {
                Log.w("WOVN", "Failed cast to ArrayAdapter<?>");
            }
        }

        return ret;
    }

    /**
     * Builds a replacement adapter with translated items, each stored in ViewsData under
     * "item_<index>" of the owning view. Returns null when translation changes nothing, which
     * includes an empty list from adapterToList. Callers then keep the existing adapter.
     */
    public final ArrayAdapter translateAdapter(
            ArrayAdapter adapter, int listItemLayoutDefault, String lang, View view) {
        ArrayList<String> adapterData = adapterToList(adapter);
        ArrayList<String> translatedData = new ArrayList<>();
        for (int i = 0; i < adapterData.size(); i++) {
            String original = adapterData.get(i);
            translatedData.add(
                    translate(lang, view, "item_" + i, original).toString());
        }

        // Example: ["Yes","No"] translating to ["Yes","No"] compares equal, so no new adapter is
        // created.
        if (adapterData.equals(translatedData)) return null;

        // Reuse the layout recorded for the old adapter; the caller's platform default is used
        // only when none was recorded.
        Integer layoutResource = LayoutResources.getLayoutResource(adapter);
        if (layoutResource == null) {
            layoutResource = listItemLayoutDefault;
        }

        ArrayAdapter adapterTransformed = new ArrayAdapter(
                adapter.getContext(),
                layoutResource,
                translatedData
        );

        // Registering the layout for the new adapter lets the next pass, which sees this adapter,
        // keep the same layout.
        LayoutResources.pushLayoutResource(adapterTransformed, layoutResource);
        return adapterTransformed;
    }

    /**
     * Returns the text to show for one attribute of obj. That is the translation of its source
     * text when Translator returns one that differs, otherwise the source itself. The source is
     * the stored original unless the current value no longer matches what this method last
     * assigned; then the current value becomes the new original. Returns null only for a null
     * current value.
     */
    public final CharSequence translate(String lang, Object obj, String attributeName, CharSequence currentValue) {
        if (currentValue == null) return null;

        CharSequence srcOfCurrentValue = ViewsData.getViewData(ViewManager.instance.getId(obj)).originals.get(attributeName);
        EXTRACT_SRC_OF_CURRENT_VALUE:
        {
            if (srcOfCurrentValue != null) {
                CharSequence assignedCharSequence = ViewsData.getViewData(ViewManager.instance.getId(obj)).translations.get(attributeName);
                // Both sides are trimmed before comparing. Example: with original "Save" and last
                // assigned "Guardar", a current "Guardar " matches, so "Save" stays the source. If
                // the app has since set "Cancel", it does not match and "Cancel" is stored as the
                // new original.
                boolean currentTextIsFromWovn = (assignedCharSequence != null) && assignedCharSequence.toString().trim().equals(currentValue.toString().trim());
                if (!currentTextIsFromWovn && assignedCharSequence != null) {
                    String details = "src: " + srcOfCurrentValue + "\n\t obj: " + obj + " - hashCode: " + obj.hashCode() +
                            "\n\t attributeName: " + attributeName + "\n\t currentText: '" + currentValue.toString().trim() + "'" +
                            "\n\t assignedCharSequence: '" + assignedCharSequence.toString().trim() + "'";
                    if (WovnState.logLevel <= 1) {
                        Log.d("WOVN", "Swapper: getSource: currentText is not from WOVN\n\t " + details);
                    }
                }
                // Leaving the block skips the reassignment below, keeping the stored original as
                // the source.
                if (currentTextIsFromWovn) break EXTRACT_SRC_OF_CURRENT_VALUE;
            }
            // The current value becomes the new source text
            if (WovnState.logLevel <= 1) {
                Log.d("WOVN", "Swapper: getSource: obj: " + obj + "; attributeName: " + attributeName + "; new source: " + currentValue);
            }
            // Also reached on the first visit, when no original is stored yet for this attribute.
            ViewsData.setOriginalText(ViewManager.instance.getId(obj), attributeName,  currentValue);
            srcOfCurrentValue = currentValue;
        }

        String pageName = pageNames.get(ViewManager.instance.getId(obj));
        if (pageName == null) pageName = "DefaultScreen";
        // Lookup uses the normalised source, and the test below compares the result against that
        // normalised text.
        String src = Dispatcher.normalize(srcOfCurrentValue.toString());
        String translated = null;
        if (src!= null) translated = Translator.instance.translate(src, lang, pageName, true);

        // A lookup that returns the source unchanged counts as no translation, and the
        // un-normalised source is returned instead.
        boolean foundTranslation = translated != null && !translated.equals(src);

        if (WovnState.logLevel <= 0) {
            Log.v("WOVN",
                    "Swapper: translate: View: " + obj +
                    "\n\t\t attributeName: " + attributeName +
                    "\n\t\t currentValue: " + currentValue+
                    "\n\t\t foundTranslation: " + foundTranslation +
                    "\n\t\t src: " + srcOfCurrentValue +
                    "\n\t\t dst: " + translated );
        }

        CharSequence ret = foundTranslation ? translated : srcOfCurrentValue;
        ViewsData.ViewData viewData = ViewsData.getViewData(ViewManager.instance.getId(obj));
        // Storing what is about to be shown lets the next call tell text it set apart from text
        // the app set.
        if (ret != null) viewData.translations.put(attributeName, ret);
        return ret;
    }

    /**
     * Enables JavaScript and DOM storage and attaches the WovnApp bridge once per WebView id. On
     * every call it then evaluates a script that adds the translation library to the page if
     * absent and switches it to lang. Does nothing when WebView translation is disabled in
     * WovnState.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void setUpWebView(WebView webView, String lang) {
        if (!WovnState.enableWebViewTranslation) return;
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        Integer webViewId = ViewManager.instance.getViewId(webView);
        // The bridge and the hide/show timing run only on the first call for this id; later calls
        // just re-run the script.
        if (!webViewInjected.containsKey(webViewId)) {
            webViewInjected.put(webViewId, true);
            // Removing first leaves a single WovnApp object bound even if one was attached
            // earlier.
            webView.removeJavascriptInterface("WovnApp");
            WebViewTranslationHelper webAppInterface = new WebViewTranslationHelper(webView);
            ReportSender translator = WovnState.reporter;
            // The WebView is hidden only when a reporter exists and its network monitor reports an
            // allowed connection.
            if (translator != null && ((NetworkMonitor) translator.networkMonitorable).usingAllowedConnection(false)) {
                webView.setVisibility(View.INVISIBLE);
                if (WovnState.logLevel <= 1) {
                    Log.d("WOVN", "WovnWebAppInterface: hide: WebView hidden. WebView: " + webView);
                }
            }
            // The delayed show is posted whether or not the view was hidden, so a hidden WebView
            // becomes visible again after showDelayMs.
            int showDelay = WebViewDefaults.showDelayMs;
            webView.postDelayed(() -> webView.setVisibility(View.VISIBLE), showDelay);
            webView.addJavascriptInterface(webAppInterface, "WovnApp");
        }
        String url = webView.getUrl();
        // A null URL becomes empty, which is not http and so gets the domain override.
        if (url == null) url = "";
        // Pages not loaded over http(s), such as file content, get a data-domain-override
        // attribute built from WovnState.pathSuffixSegments and localHtmlDomain.
        boolean setDomainOverride = !url.startsWith("http");

        String domainOverrideSnippet = String.format(
                "wovnInjected_script.setAttribute('data-domain-override', 'path_suffix_%s=%s');\n",
                WovnState.pathSuffixSegments,
                WovnState.localHtmlDomain
        );

        // Each helper is defined only if not already present, so re-running the script on the same
        // document keeps existing functions and state. The key is webViewToken, or token when
        // webViewToken is empty. wovnInjected_changeLang stores the requested language and calls
        // the library once its API is ready. It retries every 500 ms with null, keeping the stored
        // request, until the reported language matches, then calls WovnApp.show. Before the API is
        // ready it waits for the wovnApiReady event.
        String script = "wovnInjected_didAddWovnScript = typeof wovnInjected_didAddWovnScript !== 'undefined' \n" +
                "    ? wovnInjected_didAddWovnScript\n" +
                "    : function() {\n" +
                "        let scripts = document.head.getElementsByTagName('script');\n" +
                "        return Array.from(scripts).some(script => script.src === 'https://j.wovn.io/1');\n" +
                "    };\n" +
                "if (!wovnInjected_didAddWovnScript()) {\n" +
                "    const wovnInjected_script = document.createElement('script');\n" +
                "    wovnInjected_script.setAttribute('src', 'https://j.wovn.io/1');\n" +
                "    wovnInjected_script.setAttribute('async', '');\n" +
                String.format("wovnInjected_script.setAttribute('data-wovnio', 'key=%s');\n",
                                WovnState.webViewToken.isEmpty() ? WovnState.token : WovnState.webViewToken) +
                                (setDomainOverride ? domainOverrideSnippet : "") +
                "    document.head.appendChild(wovnInjected_script);\n" +
                "}\n" +
                "wovnInjected_requestLang = typeof wovnInjected_requestLang !== 'undefined' ? wovnInjected_requestLang : \"\";\n" +
                "wovnInjected_isWovnReady = typeof wovnInjected_isWovnReady !== 'undefined' \n" +
                "    ? wovnInjected_isWovnReady\n" +
                "    : function() {\n" +
                "        try {\n" +
                "            return !!Wovnio && Wovnio.isApiReady();\n" +
                "        } catch (e) {\n" +
                "            return false;\n" +
                "        }\n" +
                "    };\n" +
                "wovnInjected_getCurrentLang = typeof wovnInjected_getCurrentLang !== 'undefined'\n" +
                "    ? wovnInjected_getCurrentLang\n" +
                "    : function() {\n" +
                "        try {\n" +
                "            return Wovnio?.getCurrentLang()?.code;\n" +
                "        } catch (e) {\n" +
                "            return undefined;\n" +
                "        }\n" +
                "    };\n" +
                "wovnInjected_changeLang = typeof wovnInjected_changeLang !== 'undefined'\n" +
                "    ? wovnInjected_changeLang\n" +
                "    : function(lang) {\n" +
                "        if (!!lang) {\n" +
                "            wovnInjected_requestLang = lang;\n" +
                "        }\n" +
                "        if (wovnInjected_isWovnReady()) {\n" +
                "            Wovnio?.changeLang(wovnInjected_requestLang);\n" +
                "            if (wovnInjected_getCurrentLang() != wovnInjected_requestLang) {\n" +
                "                setTimeout(() => wovnInjected_changeLang(null), 500);\n" +
                "            } else {\n" +
                "                window.WovnApp.show();\n" +
                "            }\n" +
                "        } else {\n" +
                "            document.addEventListener('wovnApiReady', function(e) {wovnInjected_changeLang(null);});\n" +
                "        }\n" +
                "    };\n" +
                String.format("wovnInjected_changeLang('%s');", lang);
        // No result callback is passed, so the script's return value is discarded.
        webView.evaluateJavascript(script, null);
    }

    /**
     * Translates every item title depth-first, recursing into submenus, under the attribute
     * "title". A null title stays null, which applyTranslation skips.
     */
    public final void translateMenu(String lang, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            CharSequence title = item.getTitle();
            applyTranslation(lang, item, "title", title != null ? title.toString() : null, new MenuTitleUpdater(item));
            if (item.hasSubMenu()) {
                translateMenu(lang, item.getSubMenu());
            }
        }
    }

    /**
     * Records menuLanguage under the menu's id, then defers translating the menu through
     * Dispatcher.post. The deferred call uses lang, not menuLanguage.
     */
    public final void setMenuLanguage(String lang, Menu menu, String menuLanguage) {
        menuLanguages.put(ViewManager.instance.getMenuId(menu), menuLanguage);
        Dispatcher.post(() -> translateMenu(lang, menu));
    }

    /**
     * Drops per-view state for an id that is going away. That covers the injected flag, page name,
     * pending-update flag, text watcher entry, and its ViewsData originals and translations.
     */
    public final void removeData(int wovnViewId) {
        webViewInjected.remove(wovnViewId);
        pageNames.remove(wovnViewId);
        pendingUpdates.remove(wovnViewId);
        textWatchers.remove(wovnViewId);
        Integer viewId = wovnViewId;
        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", "ViewsData: removeData: wovnViewId: " + viewId);
        }
        ViewsData.viewsById.remove(viewId);
    }

    /**
     * Translates one view and, for most view groups, its descendants. A view can match several
     * type checks below (a Switch is also a TextView), and every matching branch runs. The view is
     * redrawn when any branch applied a value.
     */
    public final void translateView(String lang, View view, String pageName) {
        if (ViewIgnoreChecker.isViewIgnored(view, pageName)) return;

        // Recorded before the plain-View check, so translate and the text watcher can find the
        // page name for this id.
        pageNames.put(ViewManager.instance.getViewId(view), pageName);

        // Only translate views that have been subclassed as readable texts
        if (view.getClass().equals(View.class)) return;

        boolean changed = false;

        // AutoCompleteTextView extends EditText, so its text is left alone below; only its
        // suggestion list and its hint are translated.
        if (view instanceof AutoCompleteTextView) {
            AutoCompleteTextView v = (AutoCompleteTextView) view;
            ListAdapter adapter = v.getAdapter();
            if (adapter instanceof ArrayAdapter<?>) {
                ArrayAdapter<?> arrayAdapter = (ArrayAdapter<?>) adapter;
                ArrayAdapter newAdapter = translateAdapter(arrayAdapter,
                        android.R.layout.simple_dropdown_item_1line, lang, v);
                if (newAdapter != null) {
                    v.setAdapter(newAdapter);
                    changed |= true;
                }
            } else {
                if (WovnState.logLevel <= 3) {
                    Log.w("WOVN", "replaceAutoComplete failed - unable to cast to ArrayAdapter<?>");
                }
            }
        }

        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup)view;
            boolean groupChanged = false;
            if (menuViewClass != null && menuViewClass.isInstance(viewGroup)) {
                // Disregard menu items as they will be translated when translateMenu is called
            } else {
                boolean hintTranslated = false;
                // The match is on the exact class, so subclasses are not handled here. getHint is
                // called by reflection because the class is only known by name; a null class never
                // matches.
                if (viewGroup.getClass().equals(textInputLayoutClass)) {
                    try {
                        Method getHintMethod = textInputLayoutClass.getMethod("getHint");
                        Object hint = getHintMethod.invoke(viewGroup);
                        if (hint instanceof CharSequence) {
                            // When the hint is applied, the layout's children are not visited in
                            // this pass.
                            groupChanged = applyTranslation(lang, viewGroup, "hint", hint.toString(), new TextInputHintUpdater(this, viewGroup));
                            hintTranslated = true;
                        }
                    } catch (Exception e) {
                        if (WovnState.logLevel <= 3) {
                            Log.w("WOVN", "Failed to translate TextInputLayout");
                        }
                    }
                }
                // Without a translated hint the group is handled like any other view group
                if (!hintTranslated) {
                    // Header views are translated recursively with the same page name. The group
                    // then still goes through the list check and child loop below.
                    if (viewGroup.getClass().equals(navigationViewClass)) {
                        try {
                            Method getHeaderCountMethod = navigationViewClass.getMethod("getHeaderCount");
                            Method getHeaderViewMethod = navigationViewClass.getMethod("getHeaderView", int.class);
                            Object drawerHeaderCount = getHeaderCountMethod.invoke(viewGroup);
                            if (drawerHeaderCount instanceof Integer) {
                                for (int i = 0; i < ((Integer) drawerHeaderCount).intValue(); i++) {
                                    Object drawerHeader = getHeaderViewMethod.invoke(viewGroup, i);
                                    if (drawerHeader instanceof View) {
                                        translateView(lang, (View)drawerHeader, pageName);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            if (WovnState.logLevel <= 3) {
                                Log.w("WOVN", "Failed to translate NavigationView");
                            }
                        }
                    }
                    boolean handledAsList = false;
                    // A ListView backed by an ArrayAdapter is translated through its adapter, not
                    // its row views. The children are skipped even when translateAdapter returns
                    // null.
                    if (viewGroup instanceof ListView) {
                        ListView listView = (ListView) viewGroup;
                        ListAdapter adapter = listView.getAdapter();
                        if (adapter instanceof ArrayAdapter<?>) {
                            handledAsList = true;
                            ArrayAdapter<?> arrayAdapter = (ArrayAdapter<?>) adapter;
                            ArrayAdapter newAdapter = translateAdapter(arrayAdapter,
                                    android.R.layout.simple_list_item_1, lang, viewGroup);
                            if (newAdapter != null) {
                                listView.setAdapter(newAdapter);
                                groupChanged = true;
                            }
                        }
                    }
                    if (!handledAsList) {
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            View subView = viewGroup.getChildAt(i);
                            if (subView != null) {
                                translateView(lang, subView, pageName);
                            }
                        }
                    }
                }
            }
            changed |= groupChanged;
        }

        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            ProjectData projectSettings = WovnState.projectSettings;
            boolean preserveTextStyle = projectSettings != null && projectSettings.preserveTextStyle;
            boolean textChanged = false;
            // EditText subclasses keep their text; only the hint branch below applies to them.
            if (!(textView instanceof EditText)) {
                if (textView.getText() != null) {
                    textChanged = applyTranslation(lang, textView, "text", textView.getText(), new TextUpdater(preserveTextStyle, textView));
                }
                int textViewId = ViewManager.instance.getViewId(textView);
                String viewPageName = pageNames.get(textViewId);
                // A watcher is attached once per view id, carrying the page name recorded above,
                // so repeated passes don't stack listeners.
                if (textWatchers.get(textViewId) == null) {
                    WovnTextWatcher watcher = new WovnTextWatcher(viewPageName, textViewId);
                    textWatchers.put(ViewManager.instance.getViewId(textView), watcher);
                    textView.addTextChangedListener(watcher);
                }
            }
            if (textView.getHint() != null) {
                textChanged |= applyTranslation(lang, textView, "hint", textView.getHint(), new HintTextUpdater(preserveTextStyle, textView));
            }
            changed |= textChanged;
        }

        // Switch and ToggleButton are TextViews, so their main text was already handled above.
        // These branches add the on/off labels, stored as textOff and textOn.
        if (view instanceof Switch) {
            Switch switchView = (Switch) view;
            boolean switchChanged = false;
            if (switchView.getTextOff() != null) {
                switchChanged = applyTranslation(lang, switchView, "textOff", switchView.getTextOff().toString(), new SwitchTextOffUpdater(switchView));
            }
            if (switchView.getTextOn() != null) {
                switchChanged |= applyTranslation(lang, switchView, "textOn", switchView.getTextOn().toString(), new SwitchTextOnUpdater(switchView));
            }
            changed |= switchChanged;
        }

        if (view instanceof ToggleButton) {
            ToggleButton button = (ToggleButton) view;
            boolean toggleChanged = false;
            if (button.getTextOff() != null) {
                toggleChanged = applyTranslation(lang, button, "textOff", button.getTextOff().toString(), new ToggleTextOffUpdater(button));
            }
            if (button.getTextOn() != null) {
                toggleChanged |= applyTranslation(lang, button, "textOn", button.getTextOn().toString(), new ToggleTextOnUpdater(button));
            }
            changed |= toggleChanged;
        }

        // Items are translated as in translateAdapter, under "item_<index>" keys. The new adapter
        // also inherits the old adapter's drop-down layout, which LayoutResources keys by adapter
        // hashCode.
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            SpinnerAdapter adapter = spinner.getAdapter();
            boolean spinnerChanged = false;
            if (!(adapter instanceof ArrayAdapter<?>)) {
                if (WovnState.logLevel <= 3) {
                    Log.w("WOVN", "replaceSpinner failed - unable to cast to ArrayAdapter<?>");
                }
            } else {
                ArrayList<String> adapterData = adapterToList(adapter);
                ArrayList<String> translatedData = new ArrayList<>();
                for (int i = 0; i < adapterData.size(); i++) {
                    String original = adapterData.get(i);
                    translatedData.add(translate(lang, spinner, "item_" + i, original).toString());
                }
                if (!adapterData.equals(translatedData)) {
                    Integer layoutResource = LayoutResources.getLayoutResource(adapter);
                    if (layoutResource == null) {
                        layoutResource = android.R.layout.simple_spinner_item;
                    }
                    ArrayAdapter<String> adapterTransformed = new ArrayAdapter<>(((ArrayAdapter<?>) adapter).getContext(),
                            layoutResource, translatedData);
                    // Move the drop-down layout resource from the old adapter to the new one
                    int adapterHash = adapter.hashCode();
                    ConcurrentHashMap<Integer, Integer> dropDownResources = LayoutResources.dropDownLayoutResources;
                    Integer dropDownResource = dropDownResources.get(adapterHash);
                    // The old adapter's entry is removed as it is moved, so the map keeps it only
                    // under the adapter now in use.
                    dropDownResources.remove(adapterHash);
                    if (WovnState.logLevel <= 0) {
                        Log.v("WOVN", "LayoutResources: popDropDownLayoutResource: adapter: " + adapter + "; resource: "
                                + dropDownResource);
                    }
                    // Falls back to the platform spinner drop-down layout when none was recorded.
                    if (dropDownResource == null) {
                        dropDownResource = android.R.layout.simple_spinner_dropdown_item;
                    }
                    adapterTransformed.setDropDownViewResource(dropDownResource);
                    spinner.setAdapter(adapterTransformed);
                    LayoutResources.pushLayoutResource(adapterTransformed, layoutResource);
                    if (WovnState.logLevel <= 0) {
                        Log.v("WOVN", "LayoutResources: pushDropDownLayoutResource: adapter: " + adapterTransformed
                                + "; resource: " + dropDownResource);
                    }
                    dropDownResources.put(adapterTransformed.hashCode(), dropDownResource);
                    spinnerChanged = true;
                }
            }
            changed |= spinnerChanged;
        }

        // Runs on every pass, so the language script is re-evaluated each time, while the bridge
        // is attached only once per id.
        if (view instanceof WebView) {
            setUpWebView((WebView) view, lang);
        }

        // changed is true whenever a branch applied a non-null value, because applyTranslation
        // returns true even when the text is unchanged.
        if (changed) view.invalidate();
    }
    /**
     * Schedules translation of a supplied view and its children in a given view group
     * @param view Target view, which may have sub-views
     */
    public final void scheduleTranslate(String lang, View view, String pageName, boolean buffering) {
        // With buffering, the page name is recorded under the view id before the deferred
        // translation is posted.
        if (buffering) attributeNames.put(ViewManager.instance.getViewId(view), pageName);
        Dispatcher.post(() -> translateView(lang, view, pageName));
    }

    /**
     * Translates currentValue and always runs the updater with the result, even when it equals the
     * current value. Returns false only for a null value, so true means something was applied, not
     * that it differed.
     */
    public final boolean applyTranslation(String lang, Object obj, String attributeName,
                                  CharSequence currentValue, ViewUpdater updater) {
        if (currentValue == null) return false;
        CharSequence translation = translate(lang, obj, attributeName, currentValue);
        updater.value = translation;
        updater.run();
        return true;
    }
}
