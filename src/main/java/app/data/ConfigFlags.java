/*
 * Stores each permission in a concurrent map so that threads can set and read it; setPermission
 * overwrites the earlier answer for a key.
 */
package app.data;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The user's data permissions from wovn.properties, keyed 2 report, 3 dynamic loading, 4 error
 * report. A value is 0 while unset, 1 when granted and 2 when denied.
 */
public final class ConfigFlags {
    public static final ConcurrentHashMap<Integer, Integer> values = new ConcurrentHashMap<>();

    public static void setPermission(int key, boolean granted) {
        values.put(key, granted ? 1 : 2);
    }

    public static int getValue(int key) {
        Integer value = values.get(key);
        return value == null ? 0 : value;
    }

    /**
     * Unset (0) and denied (2) both read as not enabled.
     */
    public static boolean isEnabled(int key) {
        return getValue(key) == 1;
    }
}
