/*
 * Receives each worker's empty-queue report and advances the launch. An important worker draining
 * after postFinish triggers checkFinish, and the Normal worker draining once important work is
 * done triggers allFinished. Reports that arrive before postFinish are ignored.
 */
package com.duowan.ark.launch;

import com.duowan.ark.Ark;

class WorkerFinishListener implements Worker.OnFinishListener {
    final LaunchManager manager;

    WorkerFinishListener(LaunchManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinish(Worker worker) {
        if (Worker.Important.equals(worker) || Worker.ImportantUnordered.equals(worker)) {
            if (manager.mPostFinish) {
                manager.checkFinish();
            }
        } else if (Worker.Normal.equals(worker)) {
            if (manager.mPostFinish && manager.mImportantDone.get()) {
                manager.allFinished();
            }
        } else {
            Ark.crashIfDebug("Work error !!!!!!!!!!!!!!!");
        }
    }
}
