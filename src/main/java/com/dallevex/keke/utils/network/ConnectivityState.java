package com.dallevex.keke.utils.network;

/**
 * Describes whether device is connected to a network, or is disconnected.
 */
public enum ConnectivityState {
    CONNECTED,

    DISCONNECTED
}
