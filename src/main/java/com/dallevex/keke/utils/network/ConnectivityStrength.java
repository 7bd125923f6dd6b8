package com.dallevex.keke.utils.network;

/**
 * Provides connection strength flags.
 */
public enum ConnectivityStrength {
    UNDEFINED,

    POOR,

    GOOD,

    EXCELLENT
}
