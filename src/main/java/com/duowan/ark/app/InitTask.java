/*
 * Deferred startup step posted by BaseApp.onCreate: it initialises ArkEnv and CrashHandler, then
 * shows a toast when an ark.config file was loaded.
 */
package com.duowan.ark.app;

import com.duowan.ark.ui.widget.ToastHelper;

class InitTask implements Runnable {
    final BaseApp baseApp;

    InitTask(BaseApp baseApp) {
        this.baseApp = baseApp;
    }

    @Override
    public void run() {
        ArkEnv.init();

        CrashHandler.init();

        if (null != baseApp.gArkExtConfig.data()) {
            ToastHelper.show("ark.config loaded!");
        }
    }
}
