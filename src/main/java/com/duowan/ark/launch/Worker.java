/*
 * Three named single-thread executors, each a HandlerThread fed from a blocking queue. Posting
 * puts the task in the queue and, when the worker is BLOCKED (idle), posts the worker's loop
 * runnable to its Handler. The loop drains the queue, switches state between RUNNING and BLOCKED,
 * and reports to the static OnFinishListener when the queue is empty. init starts the thread; quit
 * only sets a flag, and the loop honours it after its next drain by moving to DONE.
 */
package com.duowan.ark.launch;

import android.os.Handler;
import android.os.HandlerThread;

import com.duowan.ark.util.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

enum Worker {
    Important, ImportantUnordered, Normal;

    /**
     * Values stored in mState. WorkerLoopRunnable writes the literals 0, 1 and 2 for BLOCKED,
     * RUNNING and DONE, so these numbers must stay in step with it.
     */
    private static final int BLOCKED = 0;
    private static final int RUNNING = 1;
    private static final int DONE = 2;
    private static final int UNINIT = 3;

    /**
     * One loop runnable per worker, reposted each time rather than recreated.
     */
    private Runnable mRunnable = new WorkerLoopRunnable(this);
    Handler mHandler = null;
    HandlerThread mThread = null;
    BlockingQueue<Runnable> mTask = new LinkedBlockingQueue<Runnable>();
    boolean mIsFinish = false;
    AtomicInteger mState = new AtomicInteger(UNINIT);

    /**
     * Shared by all three workers and set by LaunchManager's constructor.
     */
    static OnFinishListener mListener;

    /** Finish all worker threads */
    public static void finish() {
        Important.quit();
        ImportantUnordered.quit();
        Normal.quit();
    }

    public static void setOnFinishListener(OnFinishListener listener) {
        mListener = listener;
    }

    public interface OnFinishListener {
        void onFinish(Worker worker);
    }

    /**
     * True only while a task executes; the loop sets BLOCKED between tasks, so an idle worker that
     * still has queued tasks reads false here.
     */
    public boolean isRunning() {
        return RUNNING == mState.get();
    }

    /** Get to be execute task count */
    public int getTaskCount() {
        return mTask.size();
    }

    /**
     * Post a runnable in specialed thread with specified time
     * @param r the runnable to be run
     * @param time then specified time to run
     */
    public void postRunnable(Runnable r, long time) {
        // A worker that has quit or was never initialised rejects the task with a
        // RuntimeException.
        if (DONE == mState.get()) {
            throw new RuntimeException("Worker has already quit !");
        }

        if (UNINIT == mState.get()) {
            throw new RuntimeException("Worker need to be init first!");
        }

        try {
            mTask.put(r);
        } catch (Throwable th) {
            Logger.error(this, th);
        }

        // The delay applies to starting the loop, not to this task. If the loop is already
        // running, the task is just queued and runs in turn; for example, postFinish's 100 ms
        // delay only takes effect when Important is idle.
        if (mState.get() == BLOCKED) {
            mHandler.postDelayed(mRunnable, time);
        }
    }

    /**
     * Post a runnable in specialed thread
     * @param r the runnable to be run
     */
    public void postRunnable(Runnable r) {
        if (DONE == mState.get()) {
            throw new RuntimeException("Worker has already quit !");
        }

        if (UNINIT == mState.get()) {
            throw new RuntimeException("Worker need to be init first!");
        }

        try {
            mTask.put(r);
        } catch (Throwable th) {
            Logger.error(this, th);
        }

        if (mState.get() == BLOCKED) {
            // An idle worker needs its loop posted; a running loop polls this task itself.
            mHandler.post(mRunnable);
        }
    }

    public void quit() {
        // Only marks the worker; the thread stops when the loop next finds the queue empty.
        mIsFinish = true;
    }

    /** Init Worker */
    public void init() {
        // Restarts only a fresh worker or one that has fully quit, so a second call on a live
        // worker does nothing. The thread is started before its looper is read, so the Handler
        // binds to that thread.
        if (UNINIT == mState.get() || (mIsFinish && mState.get() == DONE)) {
            mState.set(BLOCKED);
            mIsFinish = false;
            mThread = new HandlerThread(name());
            mThread.start();
            mHandler = new Handler(mThread.getLooper());
        }
    }
}
