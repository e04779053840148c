package app.data;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Objects;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import request.ProjectConfig;
import app.network.ApiClientPool;
import app.util.Dispatcher;
import app.window.WovnCallbackWrapper;

public final class Wovn {
  /**
   * Starts with no permits, so tryAcquire in waitForInstance blocks until a release or the
   * timeout. A permit taken by one waiter is not returned, so a second waiter finds out through
   * the isReady check after its own timeout.
   */
  public static final Semaphore initSemaphore = new Semaphore(0);
  // State checked with Dispatcher.isReady
  public static int initState = 1;
  /**
   * Holds the ready instance and the queue of callbacks added through addReadyCallback.
   */
  public static final TaskScheduler instanceHolder = new TaskScheduler();

  /**
   * Waits for the TranslationInstance to be initialized and returns it when ready.
   *
   * <p>This method blocks the calling thread until either:
   *
   * <ul>
   *   <li>The TranslationInstance is initialized
   *   <li>The specified timeout period elapses
   * </ul>
   *
   * @param timeoutMs the maximum time to wait in milliseconds
   * @return the initialized TranslationInstance, or null if:
   *     <ul>
   *       <li>The timeout elapsed before initialization completed
   *       <li>The initialization failed to complete successfully
   *     </ul>
   */
  public static TranslationInstance waitForInstance(long timeoutMs) {
    // Return immediately if already initialized
    if (Dispatcher.isReady(initState)) {
      // The ready path returns without touching the semaphore, so it takes no permit.
      return instanceHolder.translator;
    }

    // Record start time for logging
    long startTime = System.currentTimeMillis();

    // Wait for initialization with timeout
    try {
      // The boolean result is ignored. A timeout, a release and an interrupt all fall through to
      // the same isReady check below.
      initSemaphore.tryAcquire(timeoutMs, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      // InterruptedException will be handled below by checking isReady
    }

    // Log how long we waited
    long waitedTime = System.currentTimeMillis() - startTime;
    if (WovnState.logLevel <= 1) {
      Log.d("WOVN", "Wovn: waitForWovnInstance: waitedTime: " + waitedTime);
    }

    // Return the instance if it was successfully initialized
    return Dispatcher.isReady(initState) ? instanceHolder.translator : null;
  }

  /**
   * Loads WOVN configuration settings from a wovn.properties file.
   *
   * <p>This method performs the following tasks:
   *
   * <ul>
   *   <li>Attempts to read WOVN properties from a local directory file, falling back to assets if
   *       needed
   *   <li>Loads various configuration options with appropriate defaults
   *   <li>Initializes the API client for communication with WOVN services
   *   <li>Sets up a user ID if one doesn't exist
   *   <li>Determines appropriate log level based on debug/release mode
   *   <li>Processes the wovn-ignore.json file for elements to skip translation
   * </ul>
   *
   * @param context the Android application context
   */
  public static void loadLocalProperties(Context context) {
    // Store context for future use
    WovnState.context = context;

    // Try to find and read WOVN properties in the following order:
    Properties wovnProperties = new Properties();

    // Every failure below, including the Exceptions thrown inside this block, reaches the outer
    // catch. That catch replaces the Properties with an empty set, so all the defaults further
    // down apply.
    try {
      // Get the wovn.properties file from wovnDirectory in app's internal storage
      File dataFile = new File(WovnState.context.getFilesDir(), "wovnDirectory");
      File propertiesFile = new File(dataFile, "wovn.properties");

      // 1. First try to read from internal storage directory
      if (dataFile.exists() && propertiesFile.exists()) {
        // The local copy is read first. The assets file is read only when no "token" key was
        // found.
        try (FileInputStream fis = new FileInputStream(propertiesFile)) {
          wovnProperties.load(fis);
        } catch (IOException e) {
          throw new Exception(
              "Unable to read local wovn.properties at " + propertiesFile.getAbsolutePath());
        }
      }
      // 2. If no token found yet, try the app assets directory
      if (wovnProperties.getProperty("token") == null) {
        // Properties.load adds to the keys already read and overwrites them. The file is then
        // copied into the local directory, so a later call finds the local copy first.
        try (InputStream inputStream = WovnState.context.getAssets().open("wovn.properties")) {
          wovnProperties.load(inputStream);

          DataWorker.copyWovnPropertiesToWovnDir();

        } catch (IOException e) {
          if (WovnState.logLevel <= 4) {
            Log.e("WOVN", "Unable to read wovn.properties");
          }
          // Turns the IOException into an Exception, so the outer catch resets every key,
          // including any already read from the local file.
          throw new Exception("Unable to read local wovn.properties at app assets");
        }
      }
      if (WovnState.logLevel <= 0) {
        Log.v(
            "WOVN",
            "DataWorker: getWovnProperties: wovnProperties: "
                + wovnProperties.stringPropertyNames());
      }
    } catch (Exception e) {
      if (WovnState.logLevel <= 4) {
        Log.e(
            "WOVN",
            "DataWorker: getWovnProperties: Unable to read wovn.properties: "
                + "Error: "
                + e.getClass()
                + ": "
                + e.getMessage());
      }
      wovnProperties = new Properties();
    }

    if (WovnState.logLevel <= 1) {
      Log.d(
          "WOVN",
          "Config: loadWovnLocalProperties: wovnProperties: "
              + wovnProperties.stringPropertyNames());
    }

    // Null when the key is missing. Unlike the fields below, this one has no default.
    WovnState.token = wovnProperties.getProperty("token");

    // Load other configuration options with appropriate defaults
    WovnState.env = wovnProperties.getProperty("env", "prod");
    WovnState.useHttp =
        Boolean.parseBoolean(wovnProperties.getProperty("useHTTP", String.valueOf(false)));
    WovnState.auth = wovnProperties.getProperty("auth");
    WovnState.limitedConnection =
        Boolean.parseBoolean(wovnProperties.getProperty("limited_connection", String.valueOf(false)));
    // Integer.parseInt sits outside any try here. A non-numeric value throws NumberFormatException
    // out of this method, and the fields after it keep their previous values.
    WovnState.networkTimeout =
        Integer.parseInt(wovnProperties.getProperty("network_timeout", String.valueOf(Defaults.defaultTimeoutMs)));
    WovnState.appOperator =
        Boolean.parseBoolean(wovnProperties.getProperty("app_operator", String.valueOf(false)));
    WovnState.updateLocale =
        Boolean.parseBoolean(wovnProperties.getProperty("update_locale", String.valueOf(true)));
    WovnState.selectedLang = wovnProperties.getProperty("selected_lang", "");

    // This is a three-state setting: a missing key gives null, "true" in any case gives true, and
    // any other text gives false. The two permissions below follow the same rule.
    String reportPermissionProperty = wovnProperties.getProperty("report_permission", null);
    WovnState.reportPermission =
        reportPermissionProperty == null
            ? null
            : Boolean.parseBoolean(reportPermissionProperty);

    String dynamicLoadingPermissionProperty = wovnProperties.getProperty("dynamic_loading_permission", null);
    WovnState.dynamicLoadingPermission =
        dynamicLoadingPermissionProperty == null
            ? null
            : Boolean.parseBoolean(dynamicLoadingPermissionProperty);

    String errorReportPermissionProperty = wovnProperties.getProperty("error_report_permission", null);
    WovnState.errorReportPermission =
        errorReportPermissionProperty == null
            ? null
            : Boolean.parseBoolean(errorReportPermissionProperty);

    WovnState.requestTimeout =
        Integer.parseInt(wovnProperties.getProperty("request_timeout", String.valueOf(60000)));

    WovnState.translateOnTheFly =
        Boolean.parseBoolean(
            wovnProperties.getProperty("translate_on_the_fly", String.valueOf(true)));
    WovnState.alertTranslation =
        Boolean.parseBoolean(
            wovnProperties.getProperty("alert_translation", String.valueOf(true)));
    WovnState.userId = wovnProperties.getProperty("user_id", "");
    WovnState.localHtmlDomain = wovnProperties.getProperty("local_html_domain", "app.selmelor.io");
    WovnState.webViewToken = wovnProperties.getProperty("web_view_token", "");
    WovnState.enableWebViewTranslation =
        Boolean.parseBoolean(
            wovnProperties.getProperty("enable_web_view_translation", String.valueOf(true)));
    // Log calls above this line used the log level in force before this call. From here on the
    // level comes from the file, with -1 as the default.
    WovnState.logLevel =
        Integer.parseInt(wovnProperties.getProperty("loglevel", String.valueOf(Defaults.defaultLogLevel)));
    WovnState.translationPreviewMode =
        Boolean.parseBoolean(
            wovnProperties.getProperty("translation_preview_mode", String.valueOf(false)));
    // Parsed but not stored
    Boolean.parseBoolean(
        wovnProperties.getProperty("wildcard_respects_type", String.valueOf(true)));
    WovnState.pathSuffixSegments =
        Integer.parseInt(wovnProperties.getProperty("path_suffix_segments", String.valueOf(3)));
    WovnState.initializeInProvider =
        Boolean.parseBoolean(
            wovnProperties.getProperty("initialize_wovn_in_provider", String.valueOf(true)));
    // Normalises the "" default to null, so null means no language was selected.
    if (WovnState.selectedLang != null && WovnState.selectedLang.isEmpty()) {
      WovnState.selectedLang = null;
    }

    // Set the default timeout for network connections
    ConnectionManager connectionManager = ConnectionManager.instance;
    // The connection manager takes request_timeout. It does not take network_timeout.
    int defaultRequestTimeout = WovnState.requestTimeout;
    String timeoutMsg = "setDefaultRequestTimeout: " + defaultRequestTimeout;
    if (WovnState.logLevel <= 2) {
      Log.i("WOVN", timeoutMsg);
    }
    connectionManager.timeoutMillis = defaultRequestTimeout;

    // Set the interval for translation checks
    int translateCheckIntervalMs =
        Integer.parseInt(
            wovnProperties.getProperty(
                "translate_on_the_fly_check_interval_ms", String.valueOf(100)));
    // Sets a floor of 75 ms. For example, 50 becomes 75 and 100 stays 100.
    if (translateCheckIntervalMs < 75) {
      translateCheckIntervalMs = 75;
    }
    WovnState.translateCheckIntervalMs = translateCheckIntervalMs;

    // Must run after env, useHttp, token and auth are set, because the pool of 24 gets these
    // values at construction.
    WovnState.apiClient =
        new ApiClientPool(24,
            new ProjectConfig(
                WovnState.env,
                 WovnState.useHttp,
                 WovnState.token,
                 WovnState.auth));

    DataWorker.INSTANCE.listener = WovnState.apiClient;

    // Ensure a user ID exists (generate one if needed)
    if (Objects.equals(WovnState.userId, "")) {
      WovnState.userId = UUID.randomUUID().toString();
      Helpers.updateProperty("user_id", WovnState.userId);
    }

    // Determine appropriate log level based on build type if not explicitly set
    // (levels: 0 verbose, 1 debug, 2 info, 3 warning, 4 error)
    if ((WovnState.logLevel < 0) || (WovnState.logLevel > 5)) {
      try {
        // Detect whether the app is a debug build using its BuildConfig
        String appPackageName = WovnState.context.getPackageName();
        // A missing BuildConfig class or DEBUG field throws, which lands in the catch and sets
        // level 2.
        Class<?> appBuildConfigClass = Class.forName(appPackageName + ".BuildConfig");
        Field field = appBuildConfigClass.getField("DEBUG");
        boolean boolIsDebug = field.getBoolean(null);

        // Set log level based on debug/release mode
        WovnState.logLevel = boolIsDebug ? 0 : 2;
      } catch (Exception e) {
        // The level is still out of range at this point. A negative value such as -1 passes this
        // check and logs; a value above 5 does not.
        if (WovnState.logLevel <= 3) {
          Log.w(
              "WOVN",
              "Config: loadWovnLocalProperties: Failed to read the app's BuildConfig. Set logLevel to INFO.");
        }
        WovnState.logLevel = 2;
      }
    }

    // Store initial usage timestamp if it doesn't exist
    WovnState.initialUsageTimestamp =
        wovnProperties.getProperty("initial_usage_timestamp", "-1");
    // "-1" marks the first run. The time of the first run is stored once and kept from then on.
    if (WovnState.initialUsageTimestamp.equals("-1")) {
      WovnState.initialUsageTimestamp = String.valueOf(System.currentTimeMillis());
      Helpers.updateProperty(
          "initial_usage_timestamp", WovnState.initialUsageTimestamp);
    }

    // Load the ids to skip from wovn-ignore.json in the app assets
    WovnState.context = context;
    // wovn-ignore.json is optional. A missing file or bad JSON is only logged at debug level, and
    // any entries already put stay in place.
    try (InputStream ignoreStream = context.getAssets().open("wovn-ignore.json")) {
      JSONObject ignoreJson = DataWorker.readInputStreamAsJSON(ignoreStream);
      if (ignoreJson.has("commons")) {
        // The "commons" entries are stored under the null key, apart from any named screen.
        IgnoredIds.ignoredIdsByScreen.put(null, IgnoredIds.readIgnoredIds("commons", ignoreJson));
      }
      if (ignoreJson.has("screens")) {
        JSONObject screens = ignoreJson.getJSONObject("screens");
        Iterator<String> screenNames = screens.keys();
        while (screenNames.hasNext()) {
          String screenName = screenNames.next();
          IgnoredIds.ignoredIdsByScreen.put(
              screenName, IgnoredIds.readIgnoredIds(screenName, screens));
        }
      }
    } catch (IOException | JSONException e) {
      if (WovnState.logLevel <= 1) {
        Log.d("WOVN", "IgnoredValues: loadWovnIgnoreJsonFile: Error: " + e.getMessage());
      }
    }
  }

  /**
   * Registers a callback to be executed with the TranslationInstance when the SDK is ready.
   *
   * <p>The callback is wrapped and queued in registration order. Nothing is queued once the
   * scheduler has started; such a callback is run at once with the ready instance.
   *
   * @param callback The callback function to be executed when the SDK is ready
   * @see ReadyCallback
   * @see TaskScheduler
   */
  public static void addReadyCallback(ReadyCallback<Void> callback) {
    // Wrap the callback with the internal wrapper implementation
    WovnCallbackWrapper wovnCallback = new WovnCallbackWrapper(callback);
    // A callback added after the scheduler has started is run at once instead of being queued.
    TaskScheduler holder = instanceHolder;

    if (!holder.started) {
      // Queue the callback unless the scheduler has already started
      holder.taskQueue.add(
          new TaskScheduler.QueuedTask(wovnCallback, holder.sequence.getAndIncrement()));
    } else {
      callback.onReady(holder.translator);
    }
  }

  /**
   * Loads project data and translation data from a JSON object.
   *
   * <p>This method:
   *
   * <ul>
   *   <li>Parses and stores project settings and language information via loadProjectData()
   *   <li>Processes translation data through the translator instance
   *   <li>Handles any errors that occur during parsing
   * </ul>
   *
   * <p>The JSON object is expected to contain:
   *
   * <ul>
   *   <li>"translation_data" - JSONArray of translation mappings
   *   <li>Project settings data (handled by loadProjectData)
   *   <li>Language list data (handled by loadProjectData)
   * </ul>
   *
   * @param json JSONObject containing project and translation data
   */
  public static void loadFromJson(JSONObject json, int lang) {
    // loadProjectData handles its own JSONException, so the translation data is still attempted
    // when the settings fail. A missing "translation_data" array is logged here after the project
    // data has already been stored.
    try {
      // Load project settings and available languages
      WovnState.loadProjectData(json);

      // Process translation mappings through the translator
      Translator.instance.loadDataFromJSONObj(json.getJSONArray("translation_data"), lang);

    } catch (Exception e) {
      // Log any errors that occur during data loading
      if (WovnState.logLevel <= 4) {
        Log.e(
            "WOVN",
            "Wovn: loadFromJson: Error: " + e.getClass() + ": " + e.getMessage());
      }
    }
  }

  // -------------------------------------------- Public functions ---------------------------------------------//
  /**
   * Returns the current language code set for this WOVN translation instance.
   *
   * <p>Waits up to 3000 ms for the translation instance.
   *
   * @return The current language code, or null if translation instance is not available
   */
  public static String getCurrentLang() {
    // Blocks the calling thread for up to 3000 ms while the SDK is not ready.
    TranslationInstance instance = Wovn.waitForInstance(3000);
    return instance != null ? instance.currentLang : null;
  }

  public static String translatePushText(String text) {
    String src = text;
    // Waits at most 200 ms.
    TranslationInstance instance = Wovn.waitForInstance(Math.max(200, 0));
    if (instance != null) {
      String curLang = instance.currentLang;
      text = Translator.instance.translate(text, curLang, "PushNotification", true);
    } else {
      String msg =
          "Wovn: translate(text): SDK is not loaded: src: "
              + src
              + "; screenName:"
              + "PushNotification";
      if (WovnState.logLevel <= 3) {
        Log.w("WOVN", msg);
      }
    }
    // Returns the input unchanged when the SDK is not loaded.
    return text;
  }

  /**
   * Interface for handling WOVN initialization completion.
   *
   * <p>This interface provides a callback mechanism for when the WOVN SDK has completed its
   * initialization process. Developers can implement this interface to perform actions that depend
   * on the WOVN SDK being fully loaded and ready for use.
   */
  public interface ReadyCallback<T> {
    /**
     * Called when WOVN initialization is complete.
     *
     * @param wovn The TranslationInstance that has been initialized and is ready for use
     */
    public void onReady(TranslationInstance wovn);
  }
}
