/*
 * Startup step posted by BaseApp.onCreate: it registers modules, runs the onInit hook, then sends
 * AppLaunched, in that order.
 */
package com.duowan.ark.app;

import com.duowan.ark.def.Event;

class StartupTask implements Runnable {
    final BaseApp baseApp;

    StartupTask(BaseApp baseApp) {
        this.baseApp = baseApp;
    }

    @Override
    public void run() {
        baseApp.startModules();
        baseApp.onInit();
        Event.AppLaunched.send();
    }
}
