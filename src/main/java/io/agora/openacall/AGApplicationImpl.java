package io.agora.openacall;

import android.content.Context;

import com.duowan.ark.app.BaseApp;

import io.agora.openacall.model.WorkerThread;

/**
 * Holds the one voice engine worker thread of the process. The application starts it; anything
 * that asks for it first starts it then.
 */
public class AGApplicationImpl {

    private static WorkerThread sWorkerThread;

    public static synchronized void initWorkerThread(Context context) {
        if (sWorkerThread == null) {
            sWorkerThread = new WorkerThread(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            sWorkerThread.start();
            sWorkerThread.waitForReady();
        }
    }

    public static synchronized WorkerThread getWorkerThread() {
        if (sWorkerThread == null) {
            initWorkerThread(BaseApp.gContext);
        }
        return sWorkerThread;
    }
}
