/*
 * Coordinates launch-time tasks across the three Worker queues and the main-thread Handler,
 * through one shared instance. Important and ImportantUnordered tasks go straight to their
 * workers. Normal tasks are buffered until both important workers are idle with empty queues, and
 * checkFinish then moves them to the Normal worker. postFinish closes posting and queues an empty
 * task, so the Important worker's loop reports back through WorkerFinishListener, which calls
 * checkFinish and later allFinished. Posting to a worker that is not initialised throws, and
 * postRunnable catches and logs that.
 */
package com.duowan.ark.launch;

import android.os.Handler;
import android.os.Looper;

import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

class LaunchManager {

    /**
     * Created when the class loads, which also installs the workers' finish listener.
     */
    private static LaunchManager msInstance = new LaunchManager();

    /**
     * Held weakly so registering does not keep the listener alive; once the listener is collected
     * it gets no callbacks.
     */
    private WeakReference<StateChangeListener> mListener = null;

    private LaunchManager() {
        Worker.setOnFinishListener(new WorkerFinishListener(this));
    }

    public static LaunchManager instance() {
        return msInstance;
    }

    /**
     * Set by postFinish. Once true, postRunnable rejects further tasks and WorkerFinishListener
     * starts checking for completion; only init clears it.
     */
    boolean mPostFinish = false;
    /**
     * Turned true in checkFinish once both important workers are idle and empty; it decides
     * whether Normal tasks are buffered or posted directly.
     */
    AtomicBoolean mImportantDone = new AtomicBoolean(false);

    public boolean isLaunchDone() {
        return mImportantDone.get();
    }

    /**
     * Upper bound in milliseconds for the latch wait in waitingForFinish.
     */
    private static int WAITING_TIME = 5000;

    /**
     * Normal tasks posted before important work completes. checkFinish drains them in order to the
     * Normal worker, guarded by the instance lock.
     */
    private List<Runnable> mBuffer = new ArrayList<Runnable>();
    private Handler mHandler = null;

    private CountDownLatch mWait = null;

    /**
     * Any throw, including the post-finish rejection or an uninitialised worker, is caught below.
     * Only Normal tasks then fall back to a new thread; tasks of other types are only logged.
     */
    public void postRunnable(Runnable r, LaunchType type) {
        try {
            if (mPostFinish) {
                throw new RuntimeException("can not post task after postfinish() called");
            }
            switch (type) {
                case Important:
                    Worker.Important.postRunnable(r);
                    break;
                case Normal:
                    // Pairs with the lock in checkFinish, which sets mImportantDone before
                    // draining. A task either lands in the buffer before the drain or sees true
                    // and goes straight to the worker.
                    synchronized (LaunchManager.this) {
                        if (mImportantDone.get()) {
                            Worker.Normal.postRunnable(r);
                        } else {
                            mBuffer.add(r);
                        }
                    }
                    break;
                case ImportantUnordered:
                    Worker.ImportantUnordered.postRunnable(r);
                    break;
                // UiDelay tasks run on the main looper; the Handler is created on first use.
                case UiDelay:
                    if (null == mHandler) {
                        mHandler = new Handler(Looper.getMainLooper());
                    }
                    mHandler.post(r);
                    break;
            }
        } catch (Throwable t) {
            Ark.crashIfDebug("postRunnable error: " + t.getMessage());
            Logger.error(this, t);
            if (type.equals(LaunchType.Normal)) {
                new Thread(new ForwardingRunnable(this, r)).start();
            }
        }
    }

    public void postFinish() {
        // Set before the empty task is queued, so when the Important worker drains,
        // WorkerFinishListener sees the flag and runs checkFinish.
        mPostFinish = true;
        // An empty task posted with a delay, so the important worker reports finish after it
        Worker.Important.postRunnable(new PostFinishRunnable(this), 100);
    }

    /** Init the launch workers */
    public void init() {
        // Clears both flags so another launch cycle can run; each Worker.init only restarts a
        // worker that is uninitialised or has fully quit.
        mPostFinish = false;
        mImportantDone.set(false);
        Worker.Important.init();
        Worker.ImportantUnordered.init();
        Worker.Normal.init();
    }

    public void registListener(StateChangeListener listener) {
        mListener = new WeakReference<StateChangeListener>(listener);
    }

    /**
     * Reached when the Normal worker drains after important work is done. It notifies a
     * still-reachable listener, then marks every worker to quit after its next drain.
     */
    final void allFinished() {
        if (null != mListener) {
            StateChangeListener l = mListener.get();
            if (null != l) {
                l.onStateChange(StateChangeListener.State.AllDone);
            }
        }
        Worker.finish();
    }

    /**
     * Runs on whichever worker thread just drained. Example: Important drains while
     * ImportantUnordered still has 2 tasks queued, so nothing happens; when ImportantUnordered
     * drains later, both are idle and empty and the transition fires.
     */
    final void checkFinish() {
        if (!Worker.Important.isRunning() && 0 == Worker.Important.getTaskCount()
            && !Worker.ImportantUnordered.isRunning() && 0 == Worker.ImportantUnordered.getTaskCount() && !mImportantDone.get()) {
            // Set before the buffer is drained, so concurrent Normal posts bypass the buffer.
            mImportantDone.set(true);
            // Releases a caller blocked in waitingForFinish.
            if (null != mWait) {
                mWait.countDown();
            }
            if (null != mListener) {
                StateChangeListener l = mListener.get();
                if (null != l) {
                    l.onStateChange(StateChangeListener.State.ImportantFinish);
                }
            }
            synchronized (LaunchManager.this) {
                for (Runnable r : mBuffer) {
                    Worker.Normal.postRunnable(r);
                }
                mBuffer.clear();
            }
        }
    }

    /** Wait for Finish task */
    public void waitingForFinish() {
        // Blocks for up to WAITING_TIME ms until important work completes. It returns at once if
        // posting was already finished or important work is done, and otherwise calls postFinish
        // itself.
        if (!mPostFinish && !mImportantDone.get()) {
            boolean timeout = false;
            if (mWait == null) {
                postFinish();
                mWait = new CountDownLatch(1);
            }
            try {
                // await returns false when the time runs out, and that is recorded as a timeout.
                timeout = !mWait.await(WAITING_TIME, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                Logger.error(this, e);
            }
            if (timeout) {
                Ark.crashIfDebug("waitingForFinish, timeout");
            }
            // Cleared so that a later call creates a fresh latch.
            mWait = null;
        }
    }

    public boolean isPostFinish(){
        return mPostFinish;
    }
}
