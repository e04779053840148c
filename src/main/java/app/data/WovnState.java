/*
 * Holds process-wide static SDK state: options read from wovn.properties by
 * Wovn.loadLocalProperties, project and language data parsed by loadProjectData, shared clients
 * and the started-activity set. Other classes read and write these fields directly, and
 * shouldTranslate combines the loaded settings with the operator and debug flags.
 */
package app.data;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Semaphore;

import app.config.LanguageList;
import app.config.ProjectData;
import app.network.ApiClientPool;
import net.fendalix.ReportSender;

import org.json.JSONException;
import org.json.JSONObject;

public final class WovnState {

  // Async data
  public static ProjectData projectSettings = null;
  public static LanguageList languageList = null;
  /**
   * Gains one permit per successful loadProjectData call; a parse failure releases nothing.
   */
  public static final Semaphore initSignal = new Semaphore(0);
  public static ApiClientPool apiClient = null;
  public static ReportSender reporter = null;

  // Wovn.properties
  public static String token = "";
  public static String auth = null;
  public static String env = "prod";
  public static boolean useHttp = false;
  public static boolean limitedConnection = false;
  public static int networkTimeout = Defaults.defaultTimeoutMs;
  public static boolean appOperator = false;
  public static boolean updateLocale = true;
  public static String selectedLang = null;
  public static Boolean reportPermission = null;
  public static Boolean dynamicLoadingPermission = null;
  public static Boolean errorReportPermission = null;
  public static int requestTimeout = 60000;
  public static boolean translateOnTheFly = true;
  public static boolean alertTranslation = true;
  /**
   * loadLocalProperties raises values below 75 to 75, so a configured 50 becomes 75.
   */
  public static int translateCheckIntervalMs = 100;
  public static String userId = "";
  /**
   * Defaults to "" here, while loadLocalProperties falls back to "app.selmelor.io".
   */
  public static String localHtmlDomain = "";
  public static String webViewToken = "";
  public static boolean enableWebViewTranslation = true;
  /**
   * Starts at -1, so every logLevel <= n check passes and all messages log until
   * loadLocalProperties replaces any value outside 0 to 5 with 0 for debug builds or 2 otherwise.
   */
  public static int logLevel = Defaults.defaultLogLevel;
  public static boolean isDebugMode = false;
  public static boolean translationPreviewMode = false;
  public static int pathSuffixSegments = 3;

  public static Context context = null;
  public static String initialUsageTimestamp = null;

  /**
   * Activities are added in onActivityStarted and removed in onActivityStopped, so the set holds
   * those currently between start and stop.
   */
  public static final HashSet<Activity> startedActivities = new HashSet<>();

  static {
    // Created but never stored
    new HashMap<>();
  }

  public static boolean initializeInProvider = true;

  public static void loadProjectData(JSONObject data) {
    // Load and parse project data from JSON
    try {
      // Load project settings
      JSONObject settings = data.getJSONObject("settings");
      // Settings are assigned before languages are parsed, so a missing languages object leaves
      // projectSettings set, languageList unchanged and no permit released.
      projectSettings = new ProjectData(settings);

      // Load language list
      languageList = new LanguageList(data.getJSONObject("languages"));

      // Signal completion
      initSignal.release();
    } catch (JSONException e) {
      if (WovnState.logLevel <= 4) {
        Log.e("WOVN", "Config: loadProjectDataAndLanguageListFromJson: Error: " + e.getMessage());
      }
    }
  }

  public static boolean shouldTranslate() {
    ProjectData settings = projectSettings;
    return settings != null
        && settings.enabled
        && (WovnState.appOperator || WovnState.isDebugMode);
  }
}
