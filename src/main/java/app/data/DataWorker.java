/*
 * Loads and stores project data for the rest of the package. readInputStream drains a stream into
 * a UTF-8 string, and readInputStreamAsJSON parses that string. getAllProjectDataFromAPI fetches
 * raw text through the listener, writes it to the cache file and then parses it.
 * copyWovnPropertiesToWovnDir copies the bundled properties asset into the app's files directory,
 * where Helpers.updateProperty later edits it. Every method relies on the shared WovnState.context
 * and WovnState.logLevel, and failures are logged and turned into an empty string, an empty object
 * or a silent no-op rather than thrown.
 */
package app.data;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiClientPool;

final public class DataWorker {
    public static final DataWorker INSTANCE = new DataWorker();

    public static String readInputStream(InputStream inputStream) {
        try {
            long t1 = System.currentTimeMillis();
            // Reads in chunks until end of stream. Returns "" for an empty stream or on
            // IOException. The stream is closed only on the success path.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A read may fill only part of the 4096-byte buffer, so only the first bytesRead bytes
            // are copied each time.
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }

            if (out.size() == 0) {
                return "";
            }

            String configData = new String(out.toByteArray(), StandardCharsets.UTF_8);

            inputStream.close();

            long t2 = System.currentTimeMillis();

            // The count is of decoded UTF-16 characters, not bytes, so multi-byte UTF-8 input
            // reports fewer characters than bytes read.
            String logMsg = "DataWorker: readInputStream: read "+configData.length()+" characters in "+ (t2-t1)+"ms";
            // Debug output appears only when logLevel is 1 or lower; errors below use threshold 4.
            if (WovnState.logLevel <= 1) Log.d("WOVN", logMsg);

            return configData;
        } catch (IOException e) {
            String logMsg = "DataWorker: readInputStream: Error: " + e.getClass() + ": " + e.getMessage();
            if (WovnState.logLevel <= 4) Log.e("WOVN", logMsg);
            return "";
        }
    }

    /**
     * An empty or unreadable stream gives "" from readInputStream, and new JSONObject("") throws
     * JSONException, so both cases end in an empty JSONObject.
     */
    public static JSONObject readInputStreamAsJSON(InputStream inputStream) {
        try {
            long t1 = System.currentTimeMillis();
            String rawData = readInputStream(inputStream);

            long t2 = System.currentTimeMillis();

            JSONObject result = new JSONObject(rawData);

            long t3 = System.currentTimeMillis();

            String logMsg = "DataWorker: readInputStreamAsJSON: loadTime:"
                    +"\n\t\tData size: " + rawData.length()
                    +"\n\t\tread time: " + (t2-t1) + "ms"
                    +"\n\t\tparse time: " + (t3 - t2) + "ms";
            if (WovnState.logLevel <= 1) Log.d("WOVN", logMsg);

            return result;
        } catch (JSONException e) {
            String logMsg = "DataWorker: readInputStreamAsJSON: Error: " + e.getClass() + ": " + e.getMessage();
            if (WovnState.logLevel <= 4) Log.e("WOVN", logMsg);
            return new JSONObject();
        }
    }

    /**
     * Each call replaces wovn.cache in the app cache directory. Only IOException is caught, so a
     * null data or a null WovnState.context throws NullPointerException to the caller;
     * getAllProjectDataFromAPI catches that through its broader catch.
     */
    public static void writeCacheFile(String data) {
        File file = new File(WovnState.context.getCacheDir(), "wovn.cache");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(data.getBytes());
            fos.close();
        } catch (IOException e) {
            String logMsg = "DataWorker: writeFile: Error: " + e.getClass() + ": " + e.getMessage();
            if (WovnState.logLevel <= 4) Log.e("WOVN", logMsg);
        }
    }

    /**
     * Any existing copy is deleted first so the asset always replaces it. If the directory cannot
     * be created, the thrown Exception is logged and nothing is copied.
     */
    public static void copyWovnPropertiesToWovnDir() {
        File wovnPropertiesFile = null;
        if (WovnState.context == null) return;
        try {
            wovnPropertiesFile = new File(WovnState.context.getFilesDir().getAbsolutePath() + "/wovnDirectory", "wovn.properties");
            if (wovnPropertiesFile.exists()) {
                wovnPropertiesFile.delete();
            }
            File wovnDir = new File(WovnState.context.getFilesDir(), "wovnDirectory");
            if (!wovnDir.exists()) {
                if (!wovnDir.mkdir()) {
                    throw new Exception("Unable to create wovn directory");
                }
            }

            FileOutputStream wovnPropertiesInputStream = new FileOutputStream(wovnPropertiesFile);
            AssetManager assetManager = WovnState.context.getAssets();
            InputStream in = assetManager.open("wovn.properties");

            byte[] bytes = new byte[256];
            int bytesRead;
            // Copies in 256-byte chunks until read returns -1 at the end of the asset.
            while ((bytesRead = in.read(bytes)) > -1) {
                wovnPropertiesInputStream.write(bytes, 0, bytesRead);
            }
            wovnPropertiesInputStream.flush();
            wovnPropertiesInputStream.close();
            in.close();

        } catch (Exception e) {
            String logMsg = "DataWorker: copyWovnPropertiesToWovnDir: Error: " + e.getClass() + ": " + e.getMessage();
            if (WovnState.logLevel <= 4) Log.e("WOVN", logMsg);
        }
    }

    /**
     * Must be set before getAllProjectDataFromAPI; while null, that call throws
     * NullPointerException internally and returns an empty JSONObject.
     */
    public ApiClientPool listener = null;

    public final JSONObject getAllProjectDataFromAPI() {
        try {
            String rawData = listener.fetchProjectData();

            // The cache is written before parsing, so a response that fails to parse is still
            // saved to wovn.cache.
            writeCacheFile(rawData);

            return new JSONObject(rawData);
        } catch (Exception e) {
            String logMsg = "DataWorker: getAllProjectDataFromAPI: Error: " + e.getClass() + ": " + e.getMessage();
            if (WovnState.logLevel <= 4) Log.e("WOVN", logMsg);
            return new JSONObject();
        }
    }
}
