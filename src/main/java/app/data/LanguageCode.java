/*
 * Represents a language by a code string, and derives equality, hashing and string form from that
 * one string. A static initializer creates one instance for each of forty codes, including the
 * Chinese variants zh-CHS and zh-CHT, and maps each code string to its instance. currentLanguage
 * works apart from these instances: it turns the device's default locale into a code string in the
 * same format.
 */
package app.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

public final class LanguageCode implements Serializable {
    public final String code;

    /**
     * The code is not checked against the supported list. A null code makes equals and hashCode
     * throw, because both call methods on it.
     */
    public LanguageCode(String lc) {
        this.code = lc;
    }

    static {
        LanguageCode ar = new LanguageCode("ar");
        LanguageCode eu = new LanguageCode("eu");
        LanguageCode bn = new LanguageCode("bn");
        LanguageCode bg = new LanguageCode("bg");
        LanguageCode ca = new LanguageCode("ca");
        LanguageCode zhChs = new LanguageCode("zh-CHS");
        LanguageCode zhCht = new LanguageCode("zh-CHT");
        LanguageCode da = new LanguageCode("da");
        LanguageCode nl = new LanguageCode("nl");
        LanguageCode en = new LanguageCode("en");
        LanguageCode fi = new LanguageCode("fi");
        LanguageCode fr = new LanguageCode("fr");
        LanguageCode gl = new LanguageCode("gl");
        LanguageCode de = new LanguageCode("de");
        LanguageCode el = new LanguageCode("el");
        LanguageCode he = new LanguageCode("he");
        LanguageCode hu = new LanguageCode("hu");
        LanguageCode id = new LanguageCode("id");
        LanguageCode it = new LanguageCode("it");
        LanguageCode ja = new LanguageCode("ja");
        LanguageCode ko = new LanguageCode("ko");
        LanguageCode lv = new LanguageCode("lv");
        LanguageCode ms = new LanguageCode("ms");
        LanguageCode my = new LanguageCode("my");
        LanguageCode ne = new LanguageCode("ne");
        LanguageCode no = new LanguageCode("no");
        LanguageCode fa = new LanguageCode("fa");
        LanguageCode pl = new LanguageCode("pl");
        LanguageCode pt = new LanguageCode("pt");
        LanguageCode ru = new LanguageCode("ru");
        LanguageCode es = new LanguageCode("es");
        LanguageCode sw = new LanguageCode("sw");
        LanguageCode sv = new LanguageCode("sv");
        LanguageCode tl = new LanguageCode("tl");
        LanguageCode th = new LanguageCode("th");
        LanguageCode hi = new LanguageCode("hi");
        LanguageCode tr = new LanguageCode("tr");
        LanguageCode uk = new LanguageCode("uk");
        LanguageCode ur = new LanguageCode("ur");
        LanguageCode vi = new LanguageCode("vi");

        // Keys match the wrapped codes exactly, case included, so "zh-CHS" and "zh-chs" would be
        // different keys.
        HashMap<String, LanguageCode> values = new HashMap<String, LanguageCode>();
        values.put("ar", ar);
        values.put("eu", eu);
        values.put("bn", bn);
        values.put("bg", bg);
        values.put("ca", ca);
        values.put("zh-CHS", zhChs);
        values.put("zh-CHT", zhCht);
        values.put("da", da);
        values.put("nl", nl);
        values.put("en", en);
        values.put("fi", fi);
        values.put("fr", fr);
        values.put("gl", gl);
        values.put("de", de);
        values.put("el", el);
        values.put("he", he);
        values.put("hu", hu);
        values.put("id", id);
        values.put("it", it);
        values.put("ja", ja);
        values.put("ko", ko);
        values.put("lv", lv);
        values.put("ms", ms);
        values.put("my", my);
        values.put("ne", ne);
        values.put("no", no);
        values.put("fa", fa);
        values.put("pl", pl);
        values.put("pt", pt);
        values.put("ru", ru);
        values.put("es", es);
        values.put("sw", sw);
        values.put("sv", sv);
        values.put("tl", tl);
        values.put("th", th);
        values.put("hi", hi);
        values.put("tr", tr);
        values.put("uk", uk);
        values.put("ur", ur);
        values.put("vi", vi);
    }

    /**
     * Returns a plain string, not a LanguageCode, and does not check it against the supported
     * codes, so a device set to Czech gives "cs".
     */
    static public String currentLanguage() {
        String result;

        Locale locale = Locale.getDefault();
        String languageCode = locale.getLanguage();
        // Only Chinese is split by country: zh_TW gives "zh-CHT", while zh_CN, zh_HK or zh with no
        // country all give "zh-CHS".
        if ("zh".equals(languageCode)) {
            if ("TW".equals(locale.getCountry())) {
                result = "zh-CHT";
            } else {
                result = "zh-CHS";
            }
        } else {
            // Any other language passes through as the locale's language code, so ja_JP gives
            // "ja".
            result = languageCode;
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        // A null or non-LanguageCode argument fails instanceof and gives false.
        if (obj instanceof LanguageCode) {
            result = code.equals(((LanguageCode) obj).code);
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same string that equals compares, so equal instances hash alike when used as
        // map keys.
        return code.hashCode();
    }

    @Override
    public String toString() {
        // Returns the raw code, such as "zh-CHT", in the same form that currentLanguage produces.
        return this.code;
    }
}
