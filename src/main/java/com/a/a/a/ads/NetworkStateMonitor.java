package com.a.a.a.ads;

import android.net.NetworkInfo;

/**
 * Whether the network was connected at the last change Hpack2 passed on (type 7); a null
 * NetworkInfo means no network.
 */
public class NetworkStateMonitor {
    private static final NetworkStateMonitor instance = new NetworkStateMonitor();

    private volatile boolean connected;

    public static NetworkStateMonitor getInstance() {
        return instance;
    }

    public void onNetworkChanged(Object networkInfo) {
        connected = networkInfo instanceof NetworkInfo && ((NetworkInfo) networkInfo).isConnected();
    }

    public boolean isConnected() {
        return connected;
    }
}
