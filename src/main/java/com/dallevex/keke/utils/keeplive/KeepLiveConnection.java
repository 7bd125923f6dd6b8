/*
 * Relays bind events for the keep-alive service to its KeepLiveManager: a connect resets the
 * manager's connectState to 0, and an unexpected disconnect asks the manager to post a delayed
 * restart.
 */
package com.dallevex.keke.utils.keeplive;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.duowan.ark.util.Logger;

class KeepLiveConnection implements ServiceConnection {

    KeepLiveConnection(KeepLiveManager manager) {
        this.manager = manager;
    }

    public void onServiceConnected(ComponentName name, IBinder boundService) {
        Logger.info(this, "service connected");
        manager.connectState = 0;
    }

    public void onServiceDisconnected(ComponentName name) {
        Logger.info(this, "Service has unexpectedly disconnected");
        // A disconnect means the service process went away, so the manager reposts a start instead
        // of rebinding here.
        manager.scheduleRestart();
    }

    final KeepLiveManager manager;
}
