/*
 * Runs one of four jobs chosen by kind, all working through static state in WovnState, Wovn and
 * AlertTranslation. Kind 1 drives startup. It starts a kind-2 thread that loads project data,
 * first from the cache file or KickStart data and then from the API, and blocks for a permit on
 * WovnState.initSignal. If the settings enable app localization, it then creates the reporter and
 * translation instance, starts background jobs and the queue worker, marks Wovn ready and wakes
 * its waiters. Kind 0 flushes reports, and any other kind translates newly seen dialog and popup
 * root views.
 */
package app.data;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowId;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Semaphore;

import org.json.JSONObject;

import alert.AlertTranslation;

import net.fendalix.NetworkMonitor;
import net.fendalix.ReportSender;

import reporting.HttpClient;

import updater.DatabaseUtil;

import cleaning.CleanupJob;

import app.util.Dispatcher;

public final class StartupTask implements Runnable {

    // 0: flush reports, 1: start Wovn, 2: load project data, other: translate alert views
    public final int kind;

    public StartupTask(int kind) {
        this.kind = kind;
    }

    /** Starts Wovn (kind 1) on a daemon thread; the threads it starts are daemons too, so none keeps the process alive. */
    public static void startInBackground() {
        Thread startup = new Thread(new StartupTask(1));
        startup.setDaemon(true);
        startup.start();
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // Uses the reporter that kind 1 assigns once localization is confirmed, so this
                // kind must run after that point.
                WovnState.reporter.report();
                return;
            case 1: {
                // Because timing starts here, the load time covers both data loading and the wait
                // for initSignal: starting at 1000 ms and passing the check at 1350 ms gives 350
                // ms.
                long startTime = System.currentTimeMillis();

                // Started before the blocking acquire, so data loading proceeds while this thread
                // waits.
                new Thread(new StartupTask(2)).start();

                // Wait for ProjectData to be filled with data received
                try {
                    WovnState.initSignal.acquire();
                } catch (InterruptedException e) {
                    // An interrupt is only logged. Execution then goes on to the settings check
                    // without a permit, and if no settings are loaded yet, the else branch stops
                    // startup.
                    if (WovnState.logLevel <= 4) {
                        Log.e("WOVN","Config: waitForProjectDataAndLanguageList: Failed to acquire loadProjectDataAndLanguageListSemaphore.");
                    }
                }

                // Startup goes ahead only when settings exist and enable app localization.
                // Otherwise a warning is logged, and this path neither creates the instance nor
                // releases initSemaphore.
                if (WovnState.projectSettings != null && WovnState.projectSettings.appLocalization) {

                    long loadTime = System.currentTimeMillis() - startTime;

                    String appOperatorMessage = "Wovn: loadDataAndStartWovn:" +
                            "\n\t\tisRunningWithAppOperatorMode: " +
                            WovnState.shouldTranslate() +
                            "\n\t\tappOperator(Property file): " + WovnState.appOperator +
                            "\n\t\tConfig.projectData.getAppOperatorMode()(Wovn server): " + WovnState.projectSettings.appOperatorMode +
                            "\n\t\tConfig.isDebugMode: " + WovnState.isDebugMode +
                            "\n\t\tLoadTime(ms): " + loadTime;

                    if (WovnState.logLevel <= 1) {
                        Log.d("WOVN", appOperatorMessage);
                    }

                    // The reporter is assigned before any job starts, so a kind-0 run from here on
                    // finds it set.
                    WovnState.reporter = new ReportSender(new NetworkMonitor(WovnState.context, WovnState.projectSettings.reportConfig));

                    TranslationInstance newInstance = new TranslationInstance();
                    HashSet<Integer> seenViewIds = AlertTranslation.seenViewIds;

                    try {
                        // -- get view list connected to rootview
                        Class<?> c = Class.forName("android.view.WindowManagerGlobal");
                        // The static getInstance is invoked with a null receiver, and
                        // getDeclaredField with setAccessible reads the field whatever its access
                        // modifier.
                        Object object = c.getMethod("getInstance").invoke(null);
                        Field mViewsField = c.getDeclaredField("mViews");
                        mViewsField.setAccessible(true);
                        Object mViews = mViewsField.get(object);

                        if (mViews instanceof ArrayList) {
                            // Keeps the live list itself, not a copy, so root views added later
                            // are seen by the default branch. An array is copied instead and stays
                            // a snapshot.
                            AlertTranslation.globalRootViews = (ArrayList) mViews;
                        } else if (mViews instanceof View[]) {
                            AlertTranslation.globalRootViews = new ArrayList(Arrays.asList((View[]) mViews));
                        }

                        if(WovnState.logLevel <= 2) {
                            Log.i("WOVN","getAccessToWindowManagerMViews: GlobalRootViews connected to WindowManagerGlobal.mViews. Auto Dialog Translation activated.");
                        }
                    } catch (Exception e) {
                        // Any reflection failure leaves globalRootViews unchanged and produces
                        // only a warning; startup continues.
                        if (WovnState.logLevel <= 3) {
                            Log.w("WOVN","getAccessToWindowManagerMViews: Failed to connect GlobalRootViews with WindowManagerGlobal.mViews. Auto Dialog Translation is disabled.");
                        }
                    }

                    TaskScheduler taskExecutor = Wovn.instanceHolder;

                    if (WovnState.projectSettings.appLocalization) {
                        // Each job gets its own named thread and the same new instance. The
                        // alert-translation job starts only when WovnState.alertTranslation is
                        // set.
                        taskExecutor.runInNamedThread(newInstance, "translationUpdater", new DatabaseUtil());

                        if (WovnState.alertTranslation) {
                            taskExecutor.runInNamedThread(newInstance, "scheduleAlertTranslation", new Dispatcher());
                        }

                        taskExecutor.runInNamedThread(newInstance, "scheduleReporting", new HttpClient());
                        taskExecutor.runInNamedThread(newInstance, "scheduleViewsAndMenusCleaning", new CleanupJob());
                    }

                    // Launch a separate thread to process queued tasks.
                    taskExecutor.translator = newInstance;
                    // The translator field is assigned just before this, so once initState reaches
                    // 2 the readiness checks in the default branch find a non-null translator.
                    new Thread(new TaskWorker(taskExecutor, newInstance), "WovnAsyncThread").start();

                    if (WovnState.logLevel <= 1) {
                        Log.d("WOVN","Wovn is ready 3.4.1");
                    }

                    // Releases a very large number of permits so every current or later waiter on
                    // initSemaphore proceeds. initState is 2 before the release, so a woken waiter
                    // finds the instance ready.
                    Wovn.initState = 2;
                    Wovn.initSemaphore.release(1000000);

                    HashMap<String, Object> eventData = new HashMap<>();
                    eventData.put("function", "Init");
                    eventData.put("appOperator", WovnState.appOperator);
                    eventData.put("loadTimeMs", loadTime);

                    UserAnalytics.instance.report(eventData, false);

                } else {
                    if (WovnState.logLevel <= 3) {
                        Log.w("WOVN","Wovn: loadDataAndStartWovn: Cannot confirm app_localization is true. Will not start Wovn.");
                    }
                }
                return;
            }
            case 2: {
                long startTime = System.currentTimeMillis();

                // Read any cached data from cache file
                DataWorker dataWorker = DataWorker.INSTANCE;
                // The cache is read from the app cache directory under the fixed name wovn.cache.
                File cacheFile = new File(WovnState.context.getCacheDir(), "wovn.cache");
                JSONObject cachedData;
                try {
                    // A missing or unreadable file throws IOException. That is logged and replaced
                    // by an empty object, which sends the flow into the KickStart path below.
                    cachedData = DataWorker.readInputStreamAsJSON(new FileInputStream(cacheFile));
                } catch (IOException e) {
                    String errorMessage = "DataWorker: readFileAsJSON: Error: " + String.valueOf(e.getClass()) + ": " + e.getMessage();
                    if (WovnState.logLevel <= 4) {
                        Log.e("WOVN", errorMessage);
                    }
                    cachedData = new JSONObject();
                }

                // The data is empty either when there is no file or when the file holds an object
                // with no keys.
                if(cachedData.length() == 0) {
                    // No locally cached content found
                    if (WovnState.logLevel <= 0) {
                        Log.v("WOVN", "DataWorker: getAllProjectDataFromCacheFile: Local cache file is empty, try reading KickStart data");
                    }

                    String timestamp = WovnState.initialUsageTimestamp;
                    KickStartLoader kickStartLoader = new KickStartLoader(WovnState.context, WovnState.token, timestamp);
                    // Breaking out of this labeled block keeps the KickStart data. Reaching its
                    // end, because the data is too old or something threw, resets the data to an
                    // empty object.
                    loadKickStart:
                    {
                        try {
                            // KickStart data older than 14 days is ignored
                            Date date = new Date(Long.valueOf(timestamp));
                            Calendar limit = Calendar.getInstance();
                            limit.add(Calendar.DAY_OF_YEAR, -14);
                            // The data is used only if it is strictly newer than fourteen days
                            // before now: a timestamp from 10 days ago passes, and one from 15
                            // days ago is ignored.
                            if (date.after(limit.getTime())) {
                                cachedData = kickStartLoader.readKickStartData();
                                break loadKickStart;
                            }
                            if (WovnState.logLevel <= 0) {
                                Log.v("WOVN", "KickStartData: fetchData: The kickstart data is too old, ignoring it");
                            }
                        } catch (Exception e) {
                            String errorMessage = "KickStartData: fetchData: Error: " + String.valueOf(e.getClass()) + ": " + e.getMessage();
                            if (WovnState.logLevel <= 4) {
                                Log.e("WOVN", errorMessage);
                            }
                        }
                        cachedData = new JSONObject();
                    }
                }

                // Local data is applied with argument 1 before the API request starts, and API
                // data with argument 2 after it; each stage is timed separately.
                Wovn.loadFromJson(cachedData, 1);

                long loadTime = System.currentTimeMillis() - startTime;
                String timeMessage = "Wovn: loadTimeDebug: startLoadingFromLocalFile: LoadTime(ms): " + loadTime;

                if (WovnState.logLevel <= 1) {
                    Log.d("WOVN", timeMessage);
                }

                startTime = System.currentTimeMillis();

                // The request runs on this thread, so the kind-2 thread stays busy until the API
                // data is loaded.
                JSONObject registeredData = dataWorker.getAllProjectDataFromAPI();
                Wovn.loadFromJson(registeredData, 2);

                loadTime = System.currentTimeMillis() - startTime;
                timeMessage = "Wovn: loadTimeDebug: startLoadingFromAPI: LoadTime(ms): " + loadTime;

                if(WovnState.logLevel <= 1) {
                    Log.d("WOVN", timeMessage);
                }
                return;
            }
            default:
                // Iterates a copy because globalRootViews may be the system's live window list,
                // which can change while the loop runs.
                for (View GlobalRootView : new ArrayList<View>(AlertTranslation.globalRootViews)) {
                    HashSet<Integer> seenViewIds = AlertTranslation.seenViewIds;
                    ViewManager viewManager = ViewManager.instance;
                    // Views already handled are skipped, matched by their ViewManager id.
                    if (seenViewIds.contains(viewManager.getViewId(GlobalRootView))) {
                        continue;
                    }

                    // Clear the set so it does not grow without bound
                    if (seenViewIds.size() > 2000) {
                        // After clearing, earlier views are forgotten and can be translated again:
                        // with 2001 ids stored, the next new view empties the set and becomes its
                        // only entry.
                        seenViewIds.clear();
                    }

                    // Remember this view as handled
                    seenViewIds.add(viewManager.getViewId(GlobalRootView));

                    // Compares the exact class name, so only roots whose context is a plain
                    // ContextThemeWrapper, not a subclass, are translated as "AlertDialog".
                    if (GlobalRootView.getContext().getClass().getName().equals("android.view.ContextThemeWrapper")) {
                        TaskScheduler runner = Wovn.instanceHolder;
                        TranslationInstance translator = runner.translator;
                        // Translates at once only when Wovn is ready, a translator exists and this
                        // is the main thread. Otherwise a kind-0 TranslateTask is added as a ready
                        // callback.
                        if (Dispatcher.isReady(Wovn.initState) && translator != null && Thread.currentThread() == Looper.getMainLooper().getThread()) {
                            runner.translator.translateView(GlobalRootView, "AlertDialog", TranslationType.VIEW);
                        } else {
                            Wovn.addReadyCallback(new TranslateTask(GlobalRootView, "AlertDialog", 0));
                        }
                    } else {
                        boolean isInPopupWindow = false;
                        Context viewContext = GlobalRootView.getContext();

                        // Views with a non-Activity context keep isInPopupWindow false and are
                        // skipped.
                        if (viewContext instanceof Activity) {
                            WindowId viewWindow = GlobalRootView.getWindowId();
                            WindowId activityWindow = ((Activity) viewContext).getWindow().getDecorView().getWindowId();

                            String message = "AlertTranslation: isViewInPopupWindow: view: " + GlobalRootView + ": viewWindowId: " + viewWindow + "; activityWindowId: " + activityWindow;
                            if (WovnState.logLevel <= 1) {
                                Log.d("WOVN", message);
                            }

                            // The view counts as a popup when the activity's decor view has no
                            // window id or its id differs from the view's; equal ids mean the view
                            // belongs to the activity window.
                            isInPopupWindow = !(activityWindow != null && activityWindow.equals(viewWindow));
                        }

                        if (isInPopupWindow) {
                            Semaphore semaphore = Wovn.initSemaphore;

                            String screenName = "DefaultScreen";
                            if (viewContext != null) {
                                // The screen name is the context's simple class name, so an
                                // activity class named MainActivity gives "MainActivity".
                                screenName = viewContext.getClass().getSimpleName();
                            }

                            TaskScheduler runner = Wovn.instanceHolder;
                            TranslationInstance translator = runner.translator;
                            // Follows the same readiness and main-thread rule as the dialog case
                            // above.
                            if (Dispatcher.isReady(Wovn.initState) && translator != null && Thread.currentThread() == Looper.getMainLooper().getThread()) {
                                runner.translator.translateView(GlobalRootView, screenName, TranslationType.VIEW);
                            } else {
                                Wovn.addReadyCallback(new TranslateTask(GlobalRootView, screenName, 0));
                            }
                        }
                    }
                }
                return;
        }
    }

}
