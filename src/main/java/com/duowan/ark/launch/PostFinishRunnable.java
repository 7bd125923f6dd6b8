/*
 * Empty task that postFinish queues; its only effect is to make the Important worker run and then
 * report that its queue is empty.
 */
package com.duowan.ark.launch;

class PostFinishRunnable implements Runnable {
    final LaunchManager manager;

    PostFinishRunnable(LaunchManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
    }
}
