/*
 * Tells whether the device has a connected network and whether it is Wi-Fi or mobile, asking the
 * system ConnectivityManager through the app-wide context on every call. It also logs state and
 * type changes and passes them to a listener supplied by the caller. One shared instance is used,
 * and it keeps no state of its own.
 */
package com.dallevex.keke.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;

/**
 * Reads the device's connectivity and tells a {@link ConnectivityListener} about changes.
 */
public class NetworkMonitor {
    private static final String TAG = "NetworkMonitor";
    private static final NetworkMonitor instance = new NetworkMonitor();

    public static NetworkMonitor getInstance() {
        return instance;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) BaseApp.gContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public ConnectivityType getConnectivityType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return ConnectivityType.NONE;
        }
        // Any connected network other than Wi-Fi, such as mobile or Ethernet, is reported as
        // MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? ConnectivityType.WIFI : ConnectivityType.MOBILE;
    }

    public void notifyConnectionChanged(boolean isConnected, ConnectivityListener listener) {
        Logger.info(TAG, "connection changed: " + isConnected);
        if (listener != null) {
            listener.onConnectivityChanged(isConnected ? ConnectivityState.CONNECTED : ConnectivityState.DISCONNECTED);
        }
    }

    public void notifyTypeChanged(ConnectivityListener listener) {
        // The type is read fresh when the notice goes out rather than passed in, so the listener
        // gets the current one.
        ConnectivityType type = getConnectivityType();
        Logger.info(TAG, "connectivity type: " + type);
        if (listener != null) {
            listener.onConnectivityTypeChanged(type);
        }
    }
}
