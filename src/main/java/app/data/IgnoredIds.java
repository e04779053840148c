/*
 * Turns the JSON array stored under a screen-name key into Android view ids by resolving each
 * entry as an "id" resource name in the app package. readIgnoredIds returns a new set and does not
 * itself write to either static collection. Those collections hold ids shared by every screen and
 * ids keyed by screen name.
 */
package app.data;

import android.content.res.Resources;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IgnoredIds {
  // Ignored view ids shared by all screens
  public static final HashSet ignoredIds = new HashSet<Integer>();
  // Ignored view ids by screen name
  public static final HashMap<String, Set<Integer>> ignoredIdsByScreen = new HashMap<>();

  /**
   * Throws JSONException to the caller when the key is missing or its value is not an array.
   * Requires WovnState.context to be set.
   */
  public static HashSet readIgnoredIds(String screenName, JSONObject jsonObject) throws JSONException {
    String logMsg;

    Resources res = WovnState.context.getResources();

    JSONArray ignoredIDs = jsonObject.getJSONArray(screenName);
    HashSet<Integer> setToSave = new HashSet<Integer>();

    int ignoredIDsCount = ignoredIDs.length();
    for (int i = 0; i < ignoredIDsCount; i++) {
      String id_name = ignoredIDs.getString(i);
      // getIdentifier returns 0 for an unknown name, and that 0 is still added to the set.
      int id = res.getIdentifier(id_name, "id", WovnState.context.getPackageName());

      String idName = "-";
      if (id != 0) {
        // Shown in hex for the log, for example 2131361810 becomes 0x7f0a0012; unresolved names
        // log as "-".
        idName = String.format("0x%x", id);
      }

      if (screenName == null) {
        logMsg = String.format("Ignore set by ID: %s(%s) for commons", id_name, idName);
        if (WovnState.logLevel <= 0) Log.v("WOVN", logMsg);
      } else {
        logMsg = String.format("Ignore set by ID: %s(%s) for ScreenName: %s", id_name, idName, screenName);
        if (WovnState.logLevel <= 0) Log.v("WOVN", logMsg);
      }

      setToSave.add(id);
    }

    return setToSave;
  }
}
