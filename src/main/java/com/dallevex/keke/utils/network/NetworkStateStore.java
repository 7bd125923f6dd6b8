package com.dallevex.keke.utils.network;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The last connection state and type each client (the target of a {@link NetworkChangeReceiver})
 * was told about, so that it hears only about changes. Clients are held weakly.
 */
public class NetworkStateStore {
    private static final Map<Object, Boolean> connected = new WeakHashMap<>();
    private static final Map<Object, ConnectivityType> types = new WeakHashMap<>();

    /** A client not seen yet counts as connected, like the device at start. */
    public static synchronized boolean getConnected(Object target) {
        Boolean value = connected.get(target);
        return value == null || value;
    }

    public static synchronized void setConnected(Object target, boolean isConnected) {
        connected.put(target, isConnected);
    }

    /** Null until the client was first told a type. */
    public static synchronized ConnectivityType getConnectivityType(Object target) {
        return types.get(target);
    }

    public static synchronized void setConnectivityType(Object target, ConnectivityType type) {
        types.put(target, type);
    }

    /** Forgets the client's type, so the next connection reports it again. */
    public static synchronized void reset(Object target) {
        types.remove(target);
    }
}
