/*
 * Sends one request without a body and returns its status code, closing the connection in every
 * case.
 */
package http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpClient {
    /** Sends a request without a body and returns the response status. */
    public static int request(String method, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            // The request is sent here, because getResponseCode connects implicitly. It returns -1
            // when the reply is not valid HTTP.
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
