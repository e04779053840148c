/*
 * Sends analytics and error records as JSON to two fixed endpoints. report stamps a record and
 * starts a ReportTask thread, which queues the record under queueLock. Once settings allow, that
 * task calls sendRequest for each queued record. sendRequest wraps the record with token, device
 * and user fields, posts it, and logs any failure.
 */
package app.data;

import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

/**
 * エラーの報告・ユーザデータの送信を担うクラス
 */
public final class UserAnalytics {
    public static final UserAnalytics instance = new UserAnalytics();

    public static final String ANALYTICS_URL;
    public static final String ERROR_REPORT_URL;

    /**
     * Guarded by queueLock. Records that are equal as maps are kept only once.
     */
    public final HashSet<Map> errorQueue = new HashSet<>();
    public final HashSet<Map> analyticsQueue = new HashSet<>();
    public final ReentrantLock queueLock = new ReentrantLock();

    static {
        ERROR_REPORT_URL = "https://report.wovn.app";
        ANALYTICS_URL = "https://analytics.wovn.app";
    }

    /**
     * 報告タスクを追加する
     *
     * @param data 報告データ
     * @param isError エラーの場合はtrue
     */
    public void report(HashMap data, boolean isError) {
        // Outside the "prod" environment, including when env is null, nothing is queued or sent.
        if (!"prod".equals(WovnState.env)) { return; }

        // sendRequest later reads the isError key to choose the endpoint. A null record still
        // starts a task, which then only flushes the queues.
        if (data != null) {
            data.put("isError", isError);
            data.put("timestamp", System.currentTimeMillis());
            data.put("currentLang", Wovn.getCurrentLang());
        }

        String reportLog = "UserAnalytics: report: data: " + data;
        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", reportLog);
        }

        new Thread(new ReportTask(this, data, isError)).start();
    }

    public static void sendRequest(UserAnalytics reporter, Map data) {
        try {
            // An identity comparison works here because report stores an autoboxed true, which is
            // the cached Boolean.TRUE instance.
            String reportUrl = data.get("isError") == Boolean.TRUE
                    ? ERROR_REPORT_URL : ANALYTICS_URL;

            HashMap record = new HashMap<>();
            record.put("data", data);
            record.put("token", WovnState.token);
            record.put("OS", "Android");
            record.put("SDK", "Android 3.4.1");
            record.put("OSVersion", Build.VERSION.RELEASE);
            record.put("deviceLocale", Helpers.getDeviceLanguages());
            record.put("userId", WovnState.userId);

            String recordLog = "UserAnalytics: sendRequest: record: " + record;
            if (WovnState.logLevel <= 1) {
                Log.d("WOVN", recordLog);
            }

            String body = new JSONObject(record).toString();
            ConnectionManager.instance.postRequest(reportUrl, null, body, null);
        } catch (Exception err) {
            String errorLog = "Failed to report - " + err.getMessage();
            if (WovnState.logLevel <= 4) {
                Log.e("WOVN", errorLog);
            }
        }
    }
}
