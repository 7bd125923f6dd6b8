/*
 * Wraps a task so LaunchManager can run it on a new thread when posting it normally fails; run()
 * only calls the wrapped task.
 */
package com.duowan.ark.launch;

class ForwardingRunnable implements Runnable {
    final LaunchManager manager;
    final Runnable runnable;

    ForwardingRunnable(LaunchManager manager, Runnable runnable) {
        this.manager = manager;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
