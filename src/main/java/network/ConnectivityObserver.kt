/*
 * Reports whether any network claims internet capability. isConnected queries every network on
 * demand. Between start and stop, a system callback recomputes that state on each network gain or
 * loss and passes it to the listener.
 */
package network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * The permission lint is suppressed; NetworkMonitor builds this class only after
 * ACCESS_NETWORK_STATE is granted.
 */
@SuppressLint("MissingPermission")
public class ConnectivityObserver(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkObserver.StateListener,
) : NetworkObserver {
    override val isConnected: Boolean
        get() {
            return connectivityManager.allNetworks.any { network ->
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            notifyListener(network, connected = true)
        }

        override fun onLost(network: Network) {
            notifyListener(network, connected = false)
        }
    }

    override fun start() {
        connectivityManager.registerNetworkCallback(internetRequest, networkCallback)
    }

    /**
     * ConnectivityManager throws if this callback is unregistered without a matching start, so
     * calls must pair.
     */
    override fun stop() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private companion object {
        val internetRequest: NetworkRequest =
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

        /**
         * The network in the event counts by the passed flag rather than a fresh query, and all
         * others are queried. Example: Wi-Fi lost while mobile data has internet still reports
         * true.
         */
        private fun ConnectivityObserver.notifyListener(network: Network, connected: Boolean) {
            listener.onStateChanged(connectivityManager.allNetworks.any { n ->
                val isConnected =
                    if (n == network) connected
                    else connectivityManager.getNetworkCapabilities(n)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                isConnected
            })
        }
    }
}
