/*
 * Drains one Worker's queue on its HandlerThread, running each task with errors logged and the
 * state set to RUNNING around it. When the queue is empty it notifies the finish listener, and if
 * quit was requested it marks the worker DONE and stops its thread. If tasks arrived in the
 * meantime it reposts itself.
 */
package com.duowan.ark.launch;

import com.duowan.ark.util.Logger;

class WorkerLoopRunnable implements Runnable {
    final Worker worker;
    WorkerLoopRunnable(Worker worker) {
        this.worker = worker;
        mFirst = true;
    }

    private boolean mFirst;

    @Override
    public void run() {

        // Lowers the Normal thread's priority once per thread; mFirst is reset when the thread is
        // torn down, so a restarted thread is lowered again.
        if (worker.equals(Worker.Normal) && mFirst) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
            mFirst = false;
        }

        try {
            Runnable r = null;
            do {
                r = worker.mTask.poll();
                if (r != null) {
                    // running
                    worker.mState.set(1);
                    try {
                        r.run();
                    } catch (Throwable th) {
                        Logger.error(this, th);
                    }
                    // blocked
                    worker.mState.set(0);
                }
            } while (r != null);
        } catch (Throwable th) {
            Logger.error(this, th);
        }

        // A task can arrive between the last poll and this check; the else branch reposts the loop
        // so that task still runs.
        if (worker.mTask.isEmpty()) {
            if (null != Worker.mListener) {
                Worker.mListener.onFinish(worker);
            }
            if (worker.mIsFinish) {
                // done
                worker.mState.set(2);
                worker.mThread.quit();
                mFirst = true;
                worker.mThread = null;
                worker.mHandler = null;
            }
        } else {
            worker.mHandler.post(this);
        }
    }
}
