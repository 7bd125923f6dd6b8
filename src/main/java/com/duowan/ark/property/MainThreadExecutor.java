/*
 * Executor that runs each command later on the main thread, posting it through a new main-looper
 * Handler on every call.
 */
package com.duowan.ark.property;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
    @Override
    public void execute(@org.jetbrains.annotations.Nullable Runnable command) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(command);
    }
}
