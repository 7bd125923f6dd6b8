package tv.master.common.task;

import android.os.AsyncTask;

import com.duowan.ark.util.Logger;

/**
 * An AsyncTask whose background work can't crash the app: an exception thrown by runInBackground
 * is logged and the task finishes with a null result. onResult runs on the main thread, also for
 * null, unless the task was cancelled.
 */
public abstract class BetterAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private static final String TAG = "BetterAsyncTask";

    protected abstract Result runInBackground(Params... params);

    protected void onResult(Result result) {
    }

    @SafeVarargs
    @Override
    protected final Result doInBackground(Params... params) {
        try {
            return runInBackground(params);
        } catch (RuntimeException e) {
            Logger.error(TAG, getClass().getSimpleName() + " failed: " + e);
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Result result) {
        onResult(result);
    }
}
