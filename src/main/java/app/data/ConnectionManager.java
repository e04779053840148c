/*
 * Sends HTTP POST requests for the SDK through one shared instance, and can switch itself into a
 * mode that blocks all requests. postRequest builds the URL from an endpoint plus a query from
 * buildQuery, calls configureConnection for headers and timeouts, writes the body, and reads the
 * whole response as text. Reading can fail with an unknown host or a socket timeout while limited
 * connection is enabled in the WovnState settings. In that case handleIOException sets
 * limitedMode, and every later postRequest throws before opening any connection. Nothing in this
 * class sets limitedMode back to false.
 */
package app.data;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.selmelor.wovnapp.a0.WrappedException;
import app.config.ProjectData;
import app.util.AppConfigs;

/**
 * Helper class to submit connection requests.
 */
public final class ConnectionManager {

    public static final ConcurrentHashMap<String, String> stringCache = new ConcurrentHashMap<>();

    /**
     * Checked first by postRequest; once true, requests fail with WrappedException instead of
     * reaching the network.
     */
    public Boolean limitedMode = Boolean.FALSE;
    /**
     * Defaults to 60000 ms. It is always the connect timeout, and it is also the read timeout
     * unless limited connection is enabled.
     */
    public int timeoutMillis = 60 * 1000;

    public static final ConnectionManager instance = new ConnectionManager();

    /**
     * Convert a Map of parameter data to a query string
     *
     * @param params parameter map
     * @return query string
     */
    public static String
    buildQuery(Map params) throws UnsupportedEncodingException {
        // A null or empty map yields an empty string, though postRequest only calls this for a
        // non-empty map.
        if (params == null || params.isEmpty()) {
            return "";
        }

        StringBuilder query = new StringBuilder();
        // Keys and values are cast to String. Each pair is URL-encoded as UTF-8 and followed by
        // '&', in the map's iteration order. For {"q": "a b"} the builder holds "q=a+b&" before
        // the trim.
        for (String key : (Set<String>) params.keySet()) {
            String encodedKey = URLEncoder.encode(key, "UTF-8");
            String encodedVal = URLEncoder.encode((String) params.get(key), "UTF-8");
            query.append(encodedKey);
            query.append("=");
            query.append(encodedVal);
            query.append("&");
        }

        // Drops the trailing '&', so "q=a+b&" becomes "q=a+b".
        if (query.length() > 0) {
            query.deleteCharAt(query.length() - 1);
        }

        return query.toString();
    }

    /**
     * Submit POST request
     *
     * @param endpoint HTTP endpoint to submit request to
     * @param getParams HTTP GET params to include in URL
     * @param fieldString body / payload to include in request
     * @param auth value of the Authorization header, if any
     * @return HTTP response
     */
    public
    String postRequest(
        String endpoint,
        HashMap getParams,
        String fieldString,
        String auth
    ) throws WrappedException, IOException {
        // Fails fast without opening a connection; the wrapped cause names the limited mode.
        if (this.limitedMode) {
            String logMessage = AppConfigs.concatTwo(
                "LimitedConnectionMode has been triggered. Throw Exception for post request to ",
                endpoint
            );
            if (WovnState.logLevel <= 1) {
                Log.d("WOVN", logMessage);
            }

            Throwable cause = new Exception("LIMITED_CONNECTION_MODE has been triggered");
            throw new WrappedException(cause);
        }

        // A null body is sent as an empty body.
        if (fieldString == null) {
            fieldString = "";
        }

        URL url;
        // Parameters follow a literal '?': endpoint E with {"a": "1"} becomes E?a=1.
        if (getParams != null && !getParams.isEmpty()) {
            url = new URL(
                AppConfigs.newBuilderWith(endpoint, "?").append(buildQuery(getParams)).toString()
            );
        } else {
            url = new URL(endpoint);
        }

        String logMessage = "WovnConnectionManager: start postRequest: url: " + url;
        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", logMessage);
        }

        StringBuilder responseStr = new StringBuilder();
        URLConnection connection = url.openConnection();
        // For a non-HTTP URL nothing is sent or read, and the method returns an empty string.
        if (connection instanceof HttpURLConnection) {
            // Output has to be enabled before getOutputStream is used to write the body.
            connection.setDoInput(true);
            connection.setDoOutput(true);
            HttpURLConnection httpConn = (HttpURLConnection)connection;
            httpConn.setRequestMethod("POST");
            // Request properties must be set before getOutputStream connects; HttpURLConnection
            // rejects them after the connection is made.
            this.configureConnection(httpConn, auth);
            String ua = String.format("Wovn.app/%s", "3.4.1");
            connection.setRequestProperty("User-Agent", ua);
            // Only a body starting with '{' is labelled JSON; a body such as "[1]" or form data
            // gets no Content-Type from here.
            if (fieldString.length() > 0 && fieldString.charAt(0) == '{') {
                connection.setRequestProperty("Content-Type", "application/json");
            }

            // Errors while writing the body propagate directly and do not pass through
            // handleIOException.
            try (OutputStream outputStream = connection.getOutputStream();
                 OutputStreamWriter writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8)) {
                writer.write(fieldString);
                writer.flush();
            }

            try (InputStream inputStream = connection.getInputStream();
                 InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                 BufferedReader in = new BufferedReader(reader)) {
                // readLine strips line breaks, so a response of "a\nb" is returned as "ab".
                while(true) {
                    String respField;
                    if ((respField = in.readLine()) == null) {
                        break;
                    }

                    responseStr.append(respField);
                }
            } catch (IOException ioException) {
                // Lets a failed read switch on limitedMode, then rethrows so the caller still sees
                // the failure. This includes error status codes, for which HttpURLConnection's
                // getInputStream throws.
                this.handleIOException(ioException);
                throw ioException;
            }
        }

        // The full request body and response are written to the debug log.
        logMessage = "WovnConnectionManager: finished postRequest: url: " + url + "; fieldString: " + fieldString + ";  response: " + responseStr;
        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", logMessage);
        }

        return responseStr.toString();
    }

    public
    void handleIOException(IOException ioException) {
        ProjectData projectData = WovnState.projectSettings;
        // With no project settings the WovnState flag decides. With settings present, their
        // limitedConnection counts only when hasLimitedConnection is set; otherwise the result is
        // false.
        boolean isLimitedConnectionEnabled = projectData == null ? WovnState.limitedConnection : (projectData.hasLimitedConnection ? projectData.limitedConnection : false);
        // Matching is by exact class, so subclasses of UnknownHostException or
        // SocketTimeoutException do not trigger limited mode.
        if (isLimitedConnectionEnabled && (ioException.getClass() == UnknownHostException.class || ioException.getClass() == SocketTimeoutException.class)) {
            String logMessage = "IOException raised:" + ioException.getClass().getName() + " " + ioException.getMessage() + ". Trigger LimitedConnectionMode.";
            if (WovnState.logLevel <= 1) {
                Log.d("WOVN", logMessage);
            }

            this.limitedMode = true;

            if (WovnState.logLevel <= 2) {
                Log.i("WOVN", "Triggered LimitedConnectionMode. All internet requests will be blocked.");
            }
        }
    }

    /**
     * Adds SDK headers, timeouts and the authorization header to an outgoing request.
     *
     * @param connection A HttpURLConnection which is ready for the header to be applied
     */
    public
    void configureConnection(HttpURLConnection connection, String authorization) {
        connection.setRequestProperty("X-WOVN-SDK-Ver", "3.4.1");
        connection.setRequestProperty("X-OS-Ver", Build.VERSION.RELEASE);
        connection.setRequestProperty("X-Device-Name", Build.MODEL);

        int timeoutMS;
        ProjectData projectData = WovnState.projectSettings;
        // Same enablement rule as in handleIOException.
        boolean isLimitedConnectionEnabled = projectData == null ? WovnState.limitedConnection : (projectData.hasLimitedConnection ? projectData.limitedConnection : false);

        if (isLimitedConnectionEnabled) {
            StringBuilder builder = new StringBuilder("LimitedConnectionMode: Set timeout request to ")
                    .append(connection.getURL().toString()).append(" to be ");
            ProjectData logProjectData = WovnState.projectSettings;
            String logMessage = builder.append(logProjectData == null ? WovnState.networkTimeout
                    : (logProjectData.hasLimitedConnection ? logProjectData.requestTimeout : Defaults.defaultTimeoutMs.intValue())).toString();

            if (WovnState.logLevel <= 1) {
                Log.d("WOVN", logMessage);
            }

            // With limited connection enabled, the read timeout is WovnState.networkTimeout when
            // no project settings are loaded, otherwise the settings' requestTimeout.
            ProjectData timeoutProjectData = WovnState.projectSettings;
            if (timeoutProjectData == null) {
                timeoutMS = WovnState.networkTimeout;
            } else if (timeoutProjectData.hasLimitedConnection) {
                timeoutMS = timeoutProjectData.requestTimeout;
            } else {
                timeoutMS = Defaults.defaultTimeoutMs.intValue();
            }
        } else {
            timeoutMS = this.timeoutMillis;
        }

        connection.setReadTimeout(timeoutMS);
        // The connect timeout ignores the limited-connection value and always uses timeoutMillis.
        connection.setConnectTimeout(this.timeoutMillis);
        // A null authorization leaves the header unset.
        if (authorization != null) {
            connection.setRequestProperty("Authorization", authorization);
        }

    }
}
