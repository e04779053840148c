/*
 * Contract for connectivity sources: isConnected reads the current state, and between start and
 * stop a StateListener receives changes.
 */
package network

public interface NetworkObserver {
    public val isConnected: Boolean

    public fun start()

    public fun stop()

    public fun interface StateListener {
        public fun onStateChanged(connected: Boolean)
    }
}
