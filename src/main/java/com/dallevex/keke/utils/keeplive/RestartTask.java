/*
 * Runnable posted by KeepLiveManager.scheduleRestart; it starts KeepLiveService again through the
 * manager's start check.
 */
package com.dallevex.keke.utils.keeplive;

import com.duowan.ark.app.BaseApp;

class RestartTask implements Runnable {

    RestartTask(KeepLiveManager manager) {
        this.manager = manager;
    }

    public void run() {
        manager.startService(BaseApp.gContext);
    }

    final KeepLiveManager manager;
}
