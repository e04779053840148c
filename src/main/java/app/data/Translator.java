/*
 * Holds the shared translation tables and answers lookups against them. loadDataFromJSONObj merges
 * JSON records into exact-match tables for one screen or for all screens, and into wildcard
 * pattern tables. Each table has a saved copy and a published copy, keyed by source text, then
 * language, then translation. After merging, the loader clears the result cache, may release
 * loadSignal and runs the LoadListeners. translate walks the tables in a fixed priority order,
 * falls back to the input, caches results that missed the cache, and can add unknown texts and
 * image values to the reporter's per-screen buffers.
 */
package app.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import support.ErrorHandler;
import placeholder.PlaceholderMatcher;
import net.fendalix.ReportSender;
import net.fendalix.ScreenReportBuffer;
import cache.IgnoredValues;
import app.util.Dispatcher;
import app.util.AppConfigs;

/**
 * 翻訳処理を管理するクラス
 */
public final class Translator {
    public static final Translator instance = new Translator();

    /** レポート対象の画像値 */
    public final LinkedHashSet<String> imageValues = new LinkedHashSet<>();

    /** 翻訳結果のキャッシュ */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> translationCache =
            new ConcurrentHashMap<>();
    /** 公開済みパターン(全画面、ワイルドカード) */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, String>>
            globalPublishedWildcardTranslationData = new ConcurrentHashMap<>();
    /** 公開済みパターン(全画面) */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, String>>
            globalPublishedTranslationData = new ConcurrentHashMap<>();
    /** 公開済みパターン(特定画面) */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>
            pagePublishedTranslationData = new ConcurrentHashMap<>();

    /** 保存済みパターン(全画面、ワイルドカード) */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, String>>
            globalSavedWildcardTranslationData = new ConcurrentHashMap<>();
    /** 保存済みパターン(全画面) */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, String>>
            globalSavedTranslationData = new ConcurrentHashMap<>();
    /** 保存済みパターン(特定画面) */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>
            pageSavedTranslationData = new ConcurrentHashMap<>();

    /** 読み込んだ翻訳データ内の翻訳済みテキスト */
    public final HashSet<String> knownTexts = new HashSet<>();

    /**
     * Run in registration order on the loading thread, at the end of each load that finishes
     * parsing without an exception.
     */
    public final ArrayList<LoadListener> loadListeners = new ArrayList<>();
    /**
     * Starts with zero permits. The first load whose dataSource is 2 adds 1000000 permits, after
     * which acquire calls return at once. Later loads skip the release because the permit count is
     * no longer zero.
     */
    public final Semaphore loadSignal = new Semaphore(0);

    /**
     * 翻訳処理
     *
     * @param text テキスト
     * @param lang 言語コード
     * @param screenName スクリーン名
     * @param shouldReport 翻訳結果を送信するかどうか
     * @return 言語コードで指定された言語のテキストに翻訳されたもの
     */
    public String translate(String text, String lang, String screenName, boolean shouldReport) {
        // Lookups and the cache key use the normalized form, but the fallback result is the
        // original text. Text with no match therefore comes back exactly as passed in.
        String textNormalized = Dispatcher.normalize(text);
        String result = null;

        boolean missesCache = false;
        // Empty normalized text, a missing language list, or a request for the source language
        // skips every lookup and returns the text as given. Reporting below still runs in that
        // case.
        if (!textNormalized.isEmpty()
                && WovnState.languageList != null
                && !lang.equals(WovnState.languageList.sourceLanguage)) {
            // Saved tables are read only when shouldTranslate() and preview mode both hold. Each
            // saved table is checked before the published table of the same scope, so in preview
            // mode a saved value wins over a published one.
            if (WovnState.shouldTranslate() && WovnState.translationPreviewMode) {
                // 2. 保存済み(画面単位)
                result = getTranslation(
                        textNormalized, lang, pageSavedTranslationData.get(screenName));
            }

            // 3. 公開済み(画面単位)
            if (result == null) {
                // A screen with nothing loaded yields a null table, which getTranslation treats as
                // no match, so the search moves on to the all-screen tables.
                result = getTranslation(
                        textNormalized, lang, pagePublishedTranslationData.get(screenName));
            }

            if (result == null
                    && WovnState.shouldTranslate() && WovnState.translationPreviewMode) {
                // 4. 保存済み(全画面)
                result = getTranslation(textNormalized, lang, globalSavedTranslationData);
            }

            // 5. 公開済み(全画面)
            if (result == null) {
                result = getTranslation(textNormalized, lang, globalPublishedTranslationData);
            }

            // 6. キャッシュ
            if (result == null) {
                // Only a miss here marks the result for caching. Wildcard matches and the fallback
                // text are then stored in this cache, so the next call with the same text and
                // language stops at this step and skips the pattern scan.
                result = getTranslation(textNormalized, lang, translationCache);
                missesCache = result == null;
            }

            if (result == null
                    && WovnState.shouldTranslate() && WovnState.translationPreviewMode) {
                // 7. ワイルドカード保存済み
                result = getWildcardTranslation(
                        textNormalized, lang, globalSavedWildcardTranslationData);
            }

            if (result == null) {
                // 8. ワイルドカード公開済み
                result = getWildcardTranslation(
                        textNormalized, lang, globalPublishedWildcardTranslationData);
            }

            if (result == null) {
                result = text;
            }

            // putIfAbsent followed by get keeps a per-text map that another thread may already
            // have created. Concurrent callers then add languages to one shared map instead of
            // replacing it.
            if (missesCache) {
                translationCache.putIfAbsent(textNormalized, new ConcurrentHashMap<>());
                translationCache.get(textNormalized).put(lang, result);
            }
        } else {
            result = text;
        }

        String translateLog = "Translator: translate: screenName: " + screenName + "; language: " + lang
                + "; normalizedText: '" + textNormalized + "'; result: '" + result + "'";
        // Each message is written only when logLevel is at or below the threshold for its Android
        // priority: 0 verbose, 1 debug, 2 info, 3 warn, 4 error.
        if (WovnState.logLevel <= 0) {
            Log.v("WOVN", translateLog);
        }

        // knownTexts holds every saved and published translation from loaded data. A string that
        // is already a translation, such as text shown after translating, is therefore not
        // reported as new source text.
        if (shouldReport && WovnState.reporter != null) {
            // 既知の翻訳結果ではないテキストをレポートする
            if (!knownTexts.contains(textNormalized)) {
                ReportSender reporter = WovnState.reporter;
                // The set holds just this one text, so the non-empty check below is met on every
                // call.
                HashSet<String> textValues = new HashSet<>(Collections.singletonList(textNormalized));
                // This is the shared set itself, not a copy. Whatever images it holds at this
                // moment go into this screen's buffer along with the text.
                LinkedHashSet<String> images = imageValues;
                // The project permission and flag 2 gate both texts and images; a flag value of
                // exactly 2 skips reporting entirely.
                if (ErrorHandler.hasProjectReportPermission() && ConfigFlags.getValue(2) != 2) {
                    if (!textValues.isEmpty()) {
                        String textLog = "Reporting: addSrc: screen: " + screenName + "; textValues: " + textValues;
                        if (WovnState.logLevel <= 0) {
                            Log.v("WOVN", textLog);
                        }
                        IgnoredValues store = reporter.screenBuffers;
                        HashSet<String> normalizedValues = new HashSet<>();
                        for (String value : textValues) {
                            normalizedValues.add(Dispatcher.normalize(value));
                        }
                        // Locks are taken in the same order in both branches, store.lock then
                        // buffer.lock. A screen's buffer is created under the store lock, so two
                        // threads cannot each create one.
                        synchronized (store.lock) {
                            ScreenReportBuffer buffer = store.values.get(screenName);
                            if (buffer == null) {
                                buffer = new ScreenReportBuffer();
                                store.values.put(screenName, buffer);
                            }
                            boolean added;
                            synchronized (buffer.lock) {
                                added = buffer.texts.addAll(normalizedValues);
                                // pending is raised only when addAll actually added a new value,
                                // and it is never cleared here. Repeating the same text leaves it
                                // unchanged.
                                buffer.pending = buffer.pending || added;
                            }
                            store.pending = store.pending || added;
                        }
                    }
                    if (!images.isEmpty()) {
                        String imageLog = "Reporting: addSrc: screen: " + screenName + "; imageValues: " + images;
                        if (WovnState.logLevel <= 0) {
                            Log.v("WOVN", imageLog);
                        }
                        IgnoredValues store = reporter.screenBuffers;
                        synchronized (store.lock) {
                            ScreenReportBuffer buffer = store.values.get(screenName);
                            if (buffer == null) {
                                buffer = new ScreenReportBuffer();
                                store.values.put(screenName, buffer);
                            }
                            boolean added;
                            synchronized (buffer.lock) {
                                added = buffer.images.addAll(images);
                                buffer.pending = buffer.pending || added;
                            }
                            store.pending = store.pending || added;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * 言語ごとの翻訳データを読み込む
     * @param translationData 翻訳データの配列
     * @param dataSource データの取得元
     */
    public void loadDataFromJSONObj(JSONArray translationData, int dataSource) {
        long loadStartTime = System.currentTimeMillis();
        String errMsg = null;
        String source, type, lang, simpleScreenName, fullScreenName, savedDst, publishedDst;
        // Each element needs string keys source and type, plus an object translations that maps
        // language codes to arrays of items. A missing required key throws JSONException, which
        // stops the load. Items merged before that point stay in place, while the cache clear and
        // the listeners are skipped.
        try {
            for (int i = 0; i < translationData.length(); i++) {
                JSONObject obj = translationData.getJSONObject(i);
                source = obj.getString("source");
                type = obj.getString("type");
                JSONObject translations = obj.getJSONObject("translations");
                Iterator<String> langKeys = translations.keys();
                while (langKeys.hasNext()) {
                    lang = langKeys.next();
                    JSONArray langItems = translations.getJSONArray(lang);
                    for (int j = 0; j < langItems.length(); j++) {
                        JSONObject langItem = langItems.getJSONObject(j);
                        // isNull is true both for an absent key and for JSON null, so either one
                        // means the item has no screen or no value.
                        simpleScreenName =
                                langItem.isNull("screen_name") ? null
                                : langItem.getString("screen_name");
                        // Only destination values are unescaped. Source keys are stored as given
                        // and are matched against the normalized text in translate.
                        savedDst =
                                langItem.isNull("saved_dst") ? null
                                : unescape(langItem.getString("saved_dst"));
                        publishedDst =
                                langItem.isNull("published_dst") ? null
                                : unescape(langItem.getString("published_dst"));

                        // Null values are added too. This method never removes entries, so a text
                        // stays known after a later load drops its translation.
                        knownTexts.add(savedDst);
                        knownTexts.add(publishedDst);
                        // Example: source "Hello", type RdbTextValue, translations
                        // {"ja":[{"published_dst":"Hola"}]}. With no screen_name, the result is
                        // that globalPublishedTranslationData Hello→ja is set to Hola and ja is
                        // removed from globalSavedTranslationData Hello.
                        if (simpleScreenName == null) {
                            // 全体に適用
                            if (type.equals("RdbPatternValue")) {
                                // パターン: ワイルドカードとして扱う
                                globalPublishedWildcardTranslationData.putIfAbsent(
                                        source, new ConcurrentHashMap<>());
                                globalSavedWildcardTranslationData.putIfAbsent(
                                        source, new ConcurrentHashMap<>());

                                // A null value removes that language, so reloading drops a
                                // translation that is no longer published or saved. The source key
                                // and its possibly empty inner map stay.
                                if (publishedDst != null) {
                                    globalPublishedWildcardTranslationData.get(source)
                                            .put(lang, publishedDst);
                                } else {
                                    globalPublishedWildcardTranslationData.get(source).remove(lang);
                                }

                                if (savedDst != null) {
                                    globalSavedWildcardTranslationData.get(source)
                                            .put(lang, savedDst);
                                } else {
                                    globalSavedWildcardTranslationData.get(source).remove(lang);
                                }
                            } else if (type.equals("RdbTextValue") || type.equals("RdbImageValue")) {
                                // Text and image values share the exact-match tables. Any other
                                // type string is skipped without an error.
                                globalPublishedTranslationData.putIfAbsent(
                                        source, new ConcurrentHashMap<>());
                                globalSavedTranslationData.putIfAbsent(
                                        source, new ConcurrentHashMap<>());

                                if (publishedDst != null) {
                                    globalPublishedTranslationData.get(source)
                                            .put(lang, publishedDst);
                                } else {
                                    globalPublishedTranslationData.get(source).remove(lang);
                                }

                                if (savedDst != null) {
                                    globalSavedTranslationData.get(source).put(lang, savedDst);
                                } else {
                                    globalSavedTranslationData.get(source).remove(lang);
                                }
                            }
                        } else if (type.equals("RdbTextValue") || type.equals("RdbImageValue")) {
                            // 特定のスクリーンに適用
                            fullScreenName = simpleScreenName;

                            // Only text and image values are stored per screen; a pattern entry
                            // that has a screen_name is ignored. The nested putIfAbsent calls keep
                            // screen and source maps already filled by earlier items or loads.
                            pagePublishedTranslationData.putIfAbsent(
                                    fullScreenName, new ConcurrentHashMap<>());
                            pagePublishedTranslationData.get(fullScreenName).putIfAbsent(
                                    source, new ConcurrentHashMap<>());
                            pageSavedTranslationData.putIfAbsent(
                                    fullScreenName, new ConcurrentHashMap<>());
                            pageSavedTranslationData.get(fullScreenName).putIfAbsent(
                                    source, new ConcurrentHashMap<>());

                            if (publishedDst != null) {
                                pagePublishedTranslationData.get(fullScreenName).get(source)
                                        .put(lang, publishedDst);
                            } else {
                                pagePublishedTranslationData.get(fullScreenName).get(source)
                                        .remove(lang);
                            }

                            if (savedDst != null) {
                                pageSavedTranslationData.get(fullScreenName).get(source)
                                        .put(lang, savedDst);
                            } else {
                                pageSavedTranslationData.get(fullScreenName).get(source)
                                        .remove(lang);
                            }
                        }
                    }
                }
            }

            // While no permits have been released, dataSource 0 throws NullPointerException. Only
            // JSONException is caught, so that exception reaches the caller, the cache stays
            // uncleared and the listeners do not run. dataSource 2 releases the permits, and other
            // values do nothing here.
            if (loadSignal.availablePermits() == 0) {
                if (dataSource == 0) {
                    throw new NullPointerException();
                } else if (dataSource == 2) {
                    loadSignal.release(1000000);
                }
            }

            // The cache holds results computed from the earlier tables, including fallbacks and
            // wildcard matches. Without this step, a text cached as untranslated would stay
            // untranslated after new data arrives.
            translationCache.clear();

            String loadLog =
                    "Translator: loadTranslationDataFromJsonObject: Loaded translation data from JSON object: "
                    + "\n\t\tglobalPublishedTranslationData.length: "
                    + globalPublishedTranslationData.size()
                    + "\n\t\tglobalSavedTranslationData.length: "
                    + globalSavedTranslationData.size()
                    + "\n\t\tglobalPublishedWildcardTranslationData.length: "
                    + globalPublishedWildcardTranslationData.size()
                    + "\n\t\tglobalSavedWildcardTranslationData.length: "
                    + globalSavedWildcardTranslationData.size()
                    + "\n\t\tpagePublishedTranslationData.length: "
                    + pagePublishedTranslationData.size()
                    + "\n\t\tpageSavedTranslationData.length: "
                    + pageSavedTranslationData.size()
                    + "\n\t\tloadTime(ms): "
                    + (System.currentTimeMillis() - loadStartTime)
                    + "\n\t\tdataSource: "
                    + AppConfigs.dataSourceName(dataSource);
            if (WovnState.logLevel <= 2) {
                Log.i("WOVN", loadLog);
            }

            // Runs after the cache is cleared, so a listener that translates again sees the new
            // data.
            for (LoadListener l : loadListeners) { l.run(); }
        } catch (JSONException err) {
            errMsg =
                    "Translator: loadTranslationDataFromJsonObject: Failed to load translation data from JSON object: "
                    + err.getMessage();
        }

        if (errMsg != null && WovnState.logLevel <= 3) { Log.w("WOVN", errMsg); }
    }

    /**
     * 翻訳済みのテキストを取得する
     *
     * @param text テキスト
     * @param lang 言語コード
     * @param langMap 翻訳データ
     * @return 言語コードで指定された言語のテキストに翻訳されたもの
     */
    public static String getTranslation(
            String text,
            String lang,
            ConcurrentHashMap<String, ConcurrentHashMap<String, String>> langMap) {
        // Two-step lookup. A null table or language, an unknown text or a missing language each
        // give null, which translate reads as a signal to try the next table.
        String result = null;

        if (langMap != null && lang != null) {
            ConcurrentHashMap<String, String> map = langMap.get(text);
            if (map != null) {
                result = map.get(lang);
            }
        }

        return result;
    }

    /**
     * パターン翻訳データから翻訳済みのテキストを取得する
     *
     * @param text テキスト
     * @param lang 言語コード
     * @param langMap ワイルドカードのあるレコード
     * @return 言語コードで指定された言語のテキストに翻訳されたもの
     */
    public static String getWildcardTranslation(
            String text,
            String lang,
            ConcurrentHashMap<String, ConcurrentHashMap<String, String>> langMap) {
        // Patterns are scanned in ConcurrentHashMap iteration order, which is unspecified. If
        // several patterns match one text, which one wins is not fixed.
        String result = null;

        for (String key : langMap.keySet()) {
            // Patterns without a translation for lang are skipped before a matcher is built.
            String output = langMap.get(key).get(lang);
            if (output != null) {
                PlaceholderMatcher matcher = new PlaceholderMatcher();
                try {
                    // Each returned key is replaced everywhere in the translated pattern by its
                    // value, in insertion order. An empty map counts as no match, and an
                    // IllegalArgumentException rejects only this pattern, so the scan goes on.
                    LinkedHashMap<String, String> replacements = matcher.extract(key, text);

                    if (!replacements.isEmpty()) {
                        result = output;

                        for (Map.Entry<String, String> replacement : replacements.entrySet()) {
                            result =
                                    result.replace(
                                            replacement.getKey(), replacement.getValue());
                        }
                    }
                } catch (IllegalArgumentException err) {
                    // このパターンは使わない
                }

                // result is set only by a successful match, so the first match is logged and ends
                // the loop.
                if (result != null) {
                    String wildcardLog =
                            "Translator: getTranslationFromWildcards: Found wildcard translation: \n\t\ttext: "
                            + text
                            + "\n\t\tlanguage: "
                            + lang
                            + "\n\t\twildcardSource: "
                            + key
                            + "\n\t\twildcardTranslation: "
                            + output
                            + "\n\t\ttranslation: "
                            + result;
                    if (WovnState.logLevel <= 1) {
                        Log.d("WOVN", wildcardLog);
                    }
                    break;
                }
            }
        }

        return result;
    }

    /**
     * HTMLエンコードされた文字列をデコードする
     *
     * @param str エンコードされた文字列
     * @return デコードされた文字列
     */
    public static String unescape(String str) {
        // Null passes through, so an absent value stays null and drives removal in the loader.
        // Only the listed entities are decoded; others, such as &#60;, are left as text.
        if (str == null) { return null; }

        // &lt; and &gt; are decoded before &amp;, so "&amp;lt;" becomes "&lt;", not "<". The
        // patterns contain no regex metacharacters, so replaceAll matches them literally.
        return applyJavascript(
                str
                        // HTML
                        .replaceAll("&lt;", "<")
                        .replaceAll("&gt;", ">")
                        .replaceAll("&amp;", "&")
                        .replaceAll("&quot;", "\"")
                        .replaceAll("&apos;", "'")
                        .replaceAll("&semi;", ";")
                        .replaceAll("&#39;", "'")
        );
    }

    /**
     * Javascript上で解釈されて表示される記号を戻す
     *
     * @param str 文字列
     * @return Javascript上で解釈されて表示された状態の文字列
     */
    private static String applyJavascript(String str) {
        // With jsUnescaping on, a backslash followed by n, t or r becomes the real control
        // character. For example, the stored text a\nb becomes two lines. Without project
        // settings, nothing changes.
        if (WovnState.projectSettings != null && WovnState.projectSettings.jsUnescaping) {
            return str
                    .replace("\\n", "\n")
                    .replace("\\t", "\t")
                    .replace("\\r", "\r");
        } else {
            return str;
        }
    }
}
