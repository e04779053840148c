/*
 * Loads bundled startup data from the asset wovn.kickstart. The bytes are XORed with the key's
 * bytes, decoded as UTF-8 and parsed as JSON. readKickStartData returns an empty JSONObject when
 * reading or parsing fails.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class KickStartLoader {
    public final Context context;
    public final String key;

    public KickStartLoader(Context context, String key, String projectToken) {
        this.context = context;
        this.key = key;
    }

    /**
     * The key repeats across the data: with 5 data bytes and a 2-byte key, key indexes 0,1,0,1,0
     * are used. XOR is its own inverse, so the same call also encodes. A zero-length key makes i %
     * key.length throw ArithmeticException.
     */
    public static byte[] xorDecode(byte[] data, byte[] key) {
        byte[] output = new byte[data.length];

        for(int i = 0; i < data.length; i++) {
            output[i] = (byte) ((int) data[i] ^ (int) key[i%key.length]);
        }

        return output;
    }

    @SuppressLint("DefaultLocale")
    public final JSONObject readKickStartData() {
        AssetManager assetManager = context.getAssets();
        try {
            long t1 = System.currentTimeMillis();

            InputStream in = assetManager.open("wovn.kickstart");
            // available() is taken as the whole asset size. If one read returns fewer bytes, the
            // buffer becomes empty, and parsing "" throws JSONException, so the method returns an
            // empty object.
            int size = in.available();
            byte[] buffer = new byte[size];
            if (in.read(buffer) != size) buffer = new byte[0];

            long t2 = System.currentTimeMillis();

            // getBytes() uses the platform default charset, so the key bytes must match those used
            // when the asset was produced.
            byte[] decodedData = KickStartLoader.xorDecode(buffer, this.key.getBytes());
            String decodedValue = new String(decodedData, StandardCharsets.UTF_8);

            long t3 = System.currentTimeMillis();

            JSONObject kickStartData = new JSONObject(decodedValue);

            long t4 = System.currentTimeMillis();

            String logMsg = String.format(
                    "KickStartData: readWovnKickStartData: \n" +
                            "Time to read: %dms\n" +
                            "Time to decode: %dms\n" +
                            "Time to parse JSON object: %dms",
                    t2 - t1, t3 - t2, t4 - t3
            );
            if (WovnState.logLevel <= 0) Log.v("WOVN", logMsg);

            return kickStartData;
        } catch (IOException | JSONException e) {
            String logMsg = "DataWorker: getAllProjectDataFromCacheFile: Error: " + e.getClass() + ": " + e.getMessage();
            if (WovnState.logLevel <= 4) Log.e("WOVN", logMsg);
            return new JSONObject();
        }
    }
}
