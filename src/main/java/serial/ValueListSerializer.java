/*
 * Turns a version number and a list of report values into one JSON string using org.json.
 */
package serial;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.ReportValue;

/** Writes report values as {"version":n,"values":[{"value":..,"path":..}]}. */
public final class ValueListSerializer {
    public final int version;
    public final List<ReportValue> values;

    public ValueListSerializer(int version, List<ReportValue> values) {
        this.version = version;
        this.values = values;
    }

    public String serialize() throws JSONException {
        JSONArray array = new JSONArray();
        // Keeps the list's order; an empty list gives an empty values array, and a null list
        // throws NullPointerException.
        for (ReportValue v : values) {
            // A null value or path leaves that key out, because JSONObject.put with null removes
            // the key.
            array.put(new JSONObject().put("value", v.value).put("path", v.path));
        }
        return new JSONObject().put("version", version).put("values", array).toString();
    }
}
