package com.dallevex.keke.utils.network;

/**
 * Enumerates various network types which can be reported by {@link NetworkMonitor}.
 */
public enum ConnectivityType {
    WIFI,
    MOBILE,
    BOTH,
    NONE
}
