/*
 * Holds screen report buffers keyed by screen name, together with a pending flag and a lock object
 * shared by the code that uses them.
 */
package cache;

import java.util.HashMap;

import net.fendalix.ScreenReportBuffer;

/** The report buffers by screen name; pending is raised when any of them gained a value. */
public final class IgnoredValues {
    public final Object lock = new Object();
    public boolean pending = false;
    public final HashMap<String, ScreenReportBuffer> values;

    /**
     * capacity only sizes the map at creation; the map still grows past it.
     */
    public IgnoredValues(int capacity) {
        this.values = new HashMap<>(capacity);
    }
}
