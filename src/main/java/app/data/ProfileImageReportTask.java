/*
 * Uploads one screenshot for a screen after a short delay. The task waits delayMs and then takes
 * the screen's lock from the shared service. It reports only if an API client exists, the current
 * language is the source language whenever a language list is known, and the screen is not already
 * reported (unless forceReport is set). A successful capture is uploaded, the screen is marked
 * reported and its lock is removed. The lock is released in finally on every path that acquired
 * it.
 */
package app.data;

import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

/**
 * a task that captures a screen's view and reports it as a profile image after a delay
 */
public final class ProfileImageReportTask implements Runnable {

    public final View view;
    public final String screenName;
    public final boolean forceReport;
    public final int delayMs;
    public final ImageViewReportService service;

    /**
     * Instantiates a new Profile image report task.
     *
     * @param service    the report service
     * @param screenName the screen name
     * @param view       the view
     */

    public ProfileImageReportTask(ImageViewReportService service, String screenName, View view) {
        this.service = service;
        this.screenName = screenName;
        this.view = view;
        // This constructor always sets forceReport to false, so screens already in reportedScreens
        // are skipped.
        this.forceReport = false;
        this.delayMs = 500;
    }

    @Override
    public final void run() {
        // check conditions
        ReentrantLock mutex = null;
        String screenName = this.screenName;
        View view  = this.view;
        ImageViewReportService service = this.service;
        try {
            // Sleeping blocks whichever thread runs the task. An interruption throws
            // InterruptedException, which is caught below, and nothing is reported.
            Thread.sleep(delayMs);
            // The lock is looked up after the wait, so a screen reported and removed during the
            // delay is skipped here.
            mutex = service.screenLocks.get(screenName);
            if (mutex == null) return;
            // The early returns below still pass through finally, which releases this lock.
            mutex.lock();
            if (WovnState.apiClient == null) return;
            // A null sourceLanguage also stops the report; with no languageList at all the check
            // is skipped.
            if (WovnState.languageList != null && (WovnState.languageList.sourceLanguage == null || !WovnState.languageList.sourceLanguage.equals(Wovn.getCurrentLang()))) {
                return;
            }
            if (!forceReport && service.reportedScreens.contains(screenName)) {
                return;
            }
            String logMsg = "ImageViewReportService: checkConditionsThenReportProfileImage: starting to capture and upload screenshot: screenName: "+screenName+": view: " + view + ": mutex: " + mutex;
            if (WovnState.logLevel <= 1) Log.d("WOVN", logMsg);
            File file = ImageViewReportService.saveViewScreenshot(view);
            // When capture fails, the screen stays unreported and its lock stays in the map, so a
            // later task can retry.
            if (file != null) {
                WovnState.apiClient.uploadScreenshot(file, screenName);
                service.reportedScreens.add(screenName);
                // The lock is removed while still held; finally still unlocks it, and any task
                // already waiting on it then finds the screen in reportedScreens.
                service.screenLocks.remove(screenName);
            }
        } catch (Exception e) {
            String logMsg = "ImageViewReportService: checkConditionsThenReportProfileImage: Error: screenName: "+screenName+": view: " + view + ": Error: " + e.getMessage();
            if (WovnState.logLevel <= 4) Log.e("WOVN", logMsg);
        } finally {
            if (mutex != null) {
                mutex.unlock();
            }
        }
    }
}
