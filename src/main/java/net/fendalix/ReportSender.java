/*
 * Collects per-screen text and image strings held in ScreenReportBuffer objects inside
 * screenBuffers and, when report() runs, posts the screens that changed to the translation
 * service's report_values endpoint. report() first needs an API client, the data-safety flag,
 * project report permission and an allowed connection from NetworkMonitor. It then snapshots the
 * outer map and each buffer under their own locks, clearing their pending flags. The posting
 * happens outside the locks, one request per changed screen. A failure on one screen is logged and
 * does not stop the loop.
 */
package net.fendalix;

import android.util.Log;
import android.util.Pair;

import app.data.ConnectionManager;
import app.data.ConfigFlags;
import app.data.WovnState;

import cache.IgnoredValues;

import app.network.ApiClientPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import request.ProjectConfig;
import request.ReportValue;

import serial.ValueListSerializer;

import support.ErrorHandler;

public final class ReportSender {

    public final IgnoredValues screenBuffers; // HashMap<String screenName, ScreenReportBuffer buffer>
    /**
     * Names of screens for which report() attempted a send; a name is added after the try block,
     * so a failed post still records the screen.
     */
    public final HashSet reportedScreens;
    /**
     * Declared as the interface, but report() casts it to NetworkMonitor, and the constructor's
     * NetworkMonitor parameter is what keeps that cast valid.
     */
    public final ConnectivityCheck networkMonitorable;

    public ReportSender(final NetworkMonitor networkMonitorable) {
        this.screenBuffers = new IgnoredValues(2);
        this.reportedScreens = new HashSet<>();
        this.networkMonitorable = networkMonitorable;
    }

    /**
     * Send the pending texts and images of all tracked screens to the translation service.
     */
    public final void report() {
        // Returns before touching the buffers, so their pending flags stay set and the data is
        // picked up by a later call.
        if (WovnState.apiClient == null) {
            if (WovnState.logLevel <= 2) {
                Log.i("WOVN", "Reporting: report: EqualizerRepository is not ready");
            }
            return;
        }

        final boolean hasDataSafetyReportPermission = ConfigFlags.isEnabled(2);

        final boolean hasProjectReportPermission = ErrorHandler.hasProjectReportPermission();

        final NetworkMonitor networkMonitor = (NetworkMonitor) this.networkMonitorable;

        final String msg = "Reporting: areAllReportConditionsSatisfied:"
                + "\n\t\thasProjectReportPermission: " + hasProjectReportPermission
                + "\n\t\thasDataSafetyReportPermission: " + hasDataSafetyReportPermission
                + "\n\t\tnetworkMonitorable.usingAllowedConnection(): " + networkMonitor.usingAllowedConnection(true);

        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", msg);
        }

        // All three must hold. usingAllowedConnection(true) passes on Wifi, or on cellular only
        // when the monitor's allowCellular is true. The connection is queried again here,
        // separately from the value logged above.
        final boolean isQualified = ErrorHandler.hasProjectReportPermission() && hasDataSafetyReportPermission && networkMonitor.usingAllowedConnection(true);

        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", "Reporting: report: areAllReportConditionsSatisfied(): " + isQualified);
        }

        if (!isQualified) {
            return;
        }

        // Take a snapshot of the buffers only if something changed since the last report
        final IgnoredValues buffers = this.screenBuffers;
        final HashMap<String, ScreenReportBuffer> contents;
        // The outer flag is cleared and the map copied inside the lock, so writers can keep adding
        // screens while the network work below runs unlocked; a screen added after the copy waits
        // for the next report.
        synchronized (buffers.lock) {
            if (buffers.pending) {
                buffers.pending = false;
                contents = new HashMap<>((HashMap<String, ScreenReportBuffer>) buffers.values);
            } else {
                contents = null;
            }
        }
        if (contents == null) {
            return;
        }

        int reportedNumScreens = 0;
        int reportedNumTexts = 0;
        int reportedNumImages = 0;

        for (final Map.Entry<String, ScreenReportBuffer> entry : contents.entrySet()) {

            final ScreenReportBuffer buffer = entry.getValue();
            final Pair<HashSet<String>, HashSet<String>> contentsValue;

            // Only the flag is reset; the sets are copied, not cleared, so a changed screen sends
            // everything currently in them, e.g. {a,b} already sent plus a new c sends a, b and c.
            synchronized (buffer.lock) {
                if (buffer.pending) {
                    buffer.pending = false;
                    contentsValue = Pair.create(
                            new HashSet<>(buffer.texts),
                            new HashSet<>(buffer.images)
                    );
                } else {
                    contentsValue = null;
                }
            }

            if (contentsValue == null) {
                // no updates on this screen since the last report
                continue;
            }

            final String screenName = entry.getKey();
            final HashSet<String> texts = contentsValue.first;
            final HashSet<String> images = contentsValue.second;

            if (!texts.isEmpty()) {
                for (final String text : texts) {
                    final String v_msg = String.format("reported: %s: %s: %s", "ScreenName: " + screenName, "Text", text);

                    if (WovnState.logLevel <= 0) {
                        Log.v("WOVN", v_msg);
                    }
                }
            }

            if (!images.isEmpty()) {
                for (final String image : images) {
                    final String v_msg = String.format("reported: %s: %s: %s", "ScreenName: " + screenName, "Image", image);

                    if (WovnState.logLevel <= 0) {
                        Log.v("WOVN", v_msg);
                    }
                }
            }

            final ApiClientPool repository = WovnState.apiClient;
            String separator = "/";
            final Object config = repository.config;
            try {
                final ArrayList values = new ArrayList<>();
                for (final String text : texts) {
                    // Texts are tagged "/android" and images "/android/img", and both go into one
                    // serialized list.
                    values.add(new ReportValue(text, "/android"));
                }
                for (final String image : images) {
                    values.add(new ReportValue(image, "/android/img"));
                }
                final String serializedValues = new ValueListSerializer(1, values).serialize();
                // Avoids a double slash: base "api/" and base "api" both give
                // "api/app/report_values/<token>/".
                if (((ProjectConfig) config).baseUrl.endsWith("/")) {
                    separator = "";
                }
                final String baseUrl = String.format("%s%sapp/report_values/%s/",
                        ((ProjectConfig) config).baseUrl, separator, ((ProjectConfig) config).projectToken);

                // name/value pairs, entries with a null name or value are skipped
                final String[] queryPairs = {"app_type", "Android", "screen", screenName};
                final HashMap queryParams = new HashMap<>();
                // Steps by two over the pairs, i = 0 and 2, giving app_type=Android and
                // screen=<screenName>; a null screen name drops only the screen parameter.
                for (int i = 0; i < 3; i += 2) {
                    final String name = queryPairs[i];
                    if (name != null) {
                        final String value = queryPairs[i + 1];
                        if (value != null) {
                            queryParams.put(name, value);
                        }
                    }
                }

                final String[] fieldPairs = {"no_record_vals", serializedValues};
                final HashMap fieldParams = new HashMap<>();
                // Runs once, at i = 0, so only no_record_vals with the serialized list is added.
                for (int i = 0; i < 1; i += 2) {
                    final String name = fieldPairs[i];
                    if (name != null) {
                        final String value = fieldPairs[i + 1];
                        if (value != null) {
                            fieldParams.put(name, value);
                        }
                    }
                }

                final ConnectionManager requester = ConnectionManager.instance;
                final String accessToken = ((ProjectConfig) config).accessToken;
                requester.postRequest(baseUrl, queryParams, ConnectionManager.buildQuery(fieldParams), accessToken);

                final String d_msg = "EqualizerRepository: reportValues: baseUrl: " + baseUrl
                        + "; queryParams: " + queryParams + "; fieldParams: " + fieldParams;
                if (WovnState.logLevel <= 1) {
                    Log.d("WOVN", d_msg);
                }
            } catch (final Exception e) {
                final String e_msg = "Content for translation could not be sent to wovn: " + e.getMessage();
                if (WovnState.logLevel <= 4) {
                    Log.e("WOVN", e_msg);
                }
            }

            this.reportedScreens.add(screenName);
            // Counts rise even when the post failed, so the summary reports attempts, not
            // confirmed deliveries.
            reportedNumScreens += 1;

            reportedNumTexts += texts.size();

            reportedNumImages += images.size();
        }

        final String info_msg = String.format(
                Locale.getDefault(),
                "Reporting: report: Report sent for %d screens, %d texts, %d images",
                reportedNumScreens, reportedNumTexts, reportedNumImages
        );

        // The summary appears only at verbose level, when logLevel is 0 or lower.
        if (WovnState.logLevel <= 0) {
            Log.v("WOVN", info_msg);
        }
    }
}
