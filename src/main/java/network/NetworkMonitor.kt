/*
 * Keeps a connected flag current from construction. init uses a ConnectivityObserver when a
 * ConnectivityManager exists and ACCESS_NETWORK_STATE is granted, otherwise NoOpNetworkObserver.
 * It takes a first reading, then starts the observer, whose updates arrive through onStateChanged.
 */
package network

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat

public class NetworkMonitor(context: Context) : NetworkObserver.StateListener {

    private val observer: NetworkObserver

    public var connected: Boolean
        private set

    private var wasConnected = false

    init {
        val connectivityManager =
            ContextCompat.getSystemService(context, ConnectivityManager::class.java)

        observer =
            if (connectivityManager == null ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                NoOpNetworkObserver
            } else {
                // If the constructor throws, init falls back to NoOpNetworkObserver instead of
                // failing.
                try {
                    ConnectivityObserver(connectivityManager, this)
                } catch (e: Exception) {
                    RuntimeException("Failed to register network observer.", e)
                    NoOpNetworkObserver
                }
            }

        // Read before start, so a callback arriving right after start is not overwritten by this
        // older reading.
        connected = observer.isConnected
        observer.start()
    }

    override fun onStateChanged(value: Boolean) {
        connected = value
    }
}
