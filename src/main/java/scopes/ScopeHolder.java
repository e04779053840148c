/*
 * Holds one int, size, set once at construction and never changed.
 */
package scopes;

/**
 * The scope of one activity's graph: each activity instance gets its own, and with it its own
 * event bus.
 */
public final class ScopeHolder {
    public final int size;

    public ScopeHolder(int size) {
        this.size = size;
    }
}
