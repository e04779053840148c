package net.fendalix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import app.data.WovnState;

public final class NetworkMonitor implements ConnectivityCheck {

    public final Context context;
    public final Boolean allowCellular;

    public NetworkMonitor(final Context context, final Boolean allowCellular) {
        this.context = context;
        this.allowCellular = allowCellular;
    }

    /**
     * Check if the current network connection is allowed for request / reporting
     *
     * @param supportCellular When true, a Cellular connection is allowed only if {@link #allowCellular} is set;
     *                        when false, both Wifi and Cellular connections are allowed
     * @return True if network connection type is allowed, otherwise False
     */
    public final boolean usingAllowedConnection(final boolean supportCellular) {
        ConnectivityManager manager =
                (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager == null) {
            throw new IllegalStateException("No connectivity manager present");
        }

        Network network = manager.getActiveNetwork();

        // With no active network or no capabilities, the connection is refused rather than
        // guessed.
        if (network == null) {
            if (WovnState.logLevel <= 1) {
                Log.d("WOVN", "No Network Connection");
            }
            return false;
        }

        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);

        if (capabilities == null) {
            if (WovnState.logLevel <= 1) {
                Log.d("WOVN", "No Network Connection");
            }
            return false;
        }

        // Despite the names, these flags are true when the active network has Wi-Fi or cellular
        // transport.
        final boolean noWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        final boolean noCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);

        final String msg;
        // Wi-Fi is checked first, so a network with both transports is logged as Wi-Fi.
        if (noWifi) {
            msg = "Using Wifi Connection";
        } else if (noCellular) {
            msg = "Using Cellular Connection";
        } else {
            msg = "No Network Connection";
        }

        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", msg);
        }

        // && binds tighter than ||, so Wi-Fi is always accepted and cellular only when
        // allowCellular is true. allowCellular must be non-null here, because == true unboxes it.
        if (supportCellular) {
            return noWifi || noCellular && this.allowCellular == true;
        } else {
            return noWifi || noCellular;
        }
    }
}
