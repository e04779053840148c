/*
 * Parses the languages object once in the constructor into three fields, and matches the device's
 * languages against the offered codes on request.
 */
package app.config;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.data.Helpers;

/**
 * The project's languages as the translation server sends them under "languages": the app's own
 * language ("source"), the one used when the device's languages are not offered ("secondary"),
 * and the codes offered ("available").
 */
public final class LanguageList {
    public final String sourceLanguage;
    public final String secondaryLanguage;
    public final ArrayList<String> codes = new ArrayList<>();

    public LanguageList(JSONObject languages) {
        // A missing key leaves the field null rather than an empty string.
        sourceLanguage = languages.optString("source", null);
        secondaryLanguage = languages.optString("secondary", null);
        JSONArray available = languages.optJSONArray("available");
        // A missing available array leaves codes empty, so getDeviceLangCode then returns null.
        for (int i = 0; available != null && i < available.length(); i++) {
            codes.add(available.optString(i));
        }
    }

    /** The first device language the project offers, by full tag or by its language part. */
    public String getDeviceLangCode() {
        // Device order wins, and the full tag is tried before its language part: device tags fr-CA
        // then en-US, with codes en and fr, give fr, from the first tag.
        for (String tag : Helpers.getDeviceLanguages()) {
            if (codes.contains(tag)) return tag;
            String language = tag.split("-")[0];
            if (codes.contains(language)) return language;
        }
        return null;
    }

    @Override
    public String toString() {
        return "source: " + sourceLanguage + ", secondary: " + secondaryLanguage + ", available: " + codes;
    }
}
