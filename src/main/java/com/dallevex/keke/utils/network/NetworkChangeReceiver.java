/*
 * Reacts to each connectivity broadcast by asking the NetworkMonitor singleton whether the device
 * is connected, comparing that with the values NetworkStateStore keeps for the target, and
 * notifying the listener only when they differ. When connected it also compares the connectivity
 * type; when disconnected it stores false and calls reset for the target.
 */
package com.dallevex.keke.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Process broadcasts with device internet connectivity actions.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private ConnectivityListener listener;
    /**
     * Key under which NetworkStateStore keeps this receiver's connection flag and connectivity
     * type.
     */
    private Object target;

    /**
     * @param target   client context
     * @param listener connectivity listener
     */
    public NetworkChangeReceiver(Object target, ConnectivityListener listener) {
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean currentConnectionState = NetworkMonitor.getInstance().isConnected();
        if (currentConnectionState) {
            if (NetworkStateStore.getConnected(target) != currentConnectionState) {
                NetworkStateStore.setConnected(target, currentConnectionState);
                NetworkMonitor.getInstance().notifyConnectionChanged(currentConnectionState, listener);
            }
            // Runs on every connected broadcast, even with no change in connection, so a switch
            // between network types while staying online is still reported.
            updateConnectivityType();
        } else {
            if (!currentConnectionState && NetworkStateStore.getConnected(target) != currentConnectionState) {
                NetworkStateStore.setConnected(target, currentConnectionState);
                NetworkStateStore.reset(target);
                NetworkMonitor.getInstance().notifyConnectionChanged(currentConnectionState, listener);
            }
        }
    }

    private void updateConnectivityType() {
        ConnectivityType currentConnectivityType = NetworkStateStore.getConnectivityType(target);
        ConnectivityType latestConnectivityType = NetworkMonitor.getInstance().getConnectivityType();
        // A null stored type, as before any type has been recorded, counts as a change, so the
        // first type is stored and reported.
        if (currentConnectivityType == null) {
            NetworkStateStore.setConnectivityType(target, latestConnectivityType);
            NetworkMonitor.getInstance().notifyTypeChanged(listener);
        } else if (currentConnectivityType != latestConnectivityType) {
            NetworkStateStore.setConnectivityType(target, latestConnectivityType);
            NetworkMonitor.getInstance().notifyTypeChanged(listener);
        }
    }
}
