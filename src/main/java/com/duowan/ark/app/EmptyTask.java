/*
 * No-op Runnable that startModules posts to the main handler.
 */
package com.duowan.ark.app;

class EmptyTask implements Runnable {
    final BaseApp baseApp;

    EmptyTask(BaseApp baseApp) {
        this.baseApp = baseApp;
    }

    @Override
    public void run() {
    }
}
