package com.dallevex.keke.utils.network;

/**
 * Hears from {@link NetworkChangeReceiver} when the device goes on- or offline and when the kind
 * of connection changes.
 */
public interface ConnectivityListener {
    void onConnectivityChanged(ConnectivityState state);

    void onConnectivityTypeChanged(ConnectivityType type);
}
