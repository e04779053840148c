/*
 * Reads each setting once in the constructor into a final field, so later changes to the JSON are
 * not seen. A missing flag reads as false, and a missing request_timeout reads as
 * Defaults.defaultTimeoutMs.
 */
package app.config;

import org.json.JSONObject;

import app.data.Defaults;

/**
 * The project's settings as the translation server sends them under "settings".
 */
public final class ProjectData {
    public final boolean enabled;
    public final boolean appLocalization;
    public final boolean appOperatorMode;
    /** Whether reports may be sent over a cellular connection. */
    public final boolean reportConfig;
    public final boolean reportPageProfileImage;
    public final boolean jsUnescaping;
    public final boolean hasLimitedConnection;
    public final boolean limitedConnection;
    public final int requestTimeout;
    public final boolean sendsErrors;
    public final boolean hasServerPackage;
    public final boolean sendsAnalytics;
    /** Translations holding balanced HTML tags are shown as styled text. */
    public final boolean preserveTextStyle;

    public ProjectData(JSONObject settings) {
        enabled = settings.optBoolean("enabled");
        appLocalization = settings.optBoolean("app_localization");
        appOperatorMode = settings.optBoolean("app_operator_mode");
        reportConfig = settings.optBoolean("report_on_cellular");
        reportPageProfileImage = settings.optBoolean("report_page_profile_image");
        jsUnescaping = settings.optBoolean("js_unescaping");
        // limited_connection is read twice, because hasLimitedConnection tells an absent key from
        // one set to false, which limitedConnection alone cannot.
        hasLimitedConnection = settings.has("limited_connection");
        limitedConnection = settings.optBoolean("limited_connection");
        // The fallback is used when the key is absent or its value is not a number.
        requestTimeout = settings.optInt("request_timeout", Defaults.defaultTimeoutMs);
        sendsErrors = settings.optBoolean("send_errors");
        // hasServerPackage reads the boolean value of server_package, not whether the key exists.
        hasServerPackage = settings.optBoolean("server_package");
        sendsAnalytics = settings.optBoolean("send_analytics");
        preserveTextStyle = settings.optBoolean("preserve_text_style");
    }
}
