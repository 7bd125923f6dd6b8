/*
 * Starts the network load of the first page after the cache read, keeping the cache task's refresh
 * flag.
 */
package com.dallevex.keke.module.home;

class RefreshRoomListTask implements Runnable {
    final LoadHomeCacheTask task;

    RefreshRoomListTask(LoadHomeCacheTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.loader.loadRoomTypes(task.homeType, 0, task.refresh);
    }
}
