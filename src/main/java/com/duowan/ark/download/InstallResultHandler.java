/*
 * Adapts download results to install results: a successful download triggers install. When
 * callback is non-null, each outcome is posted to the main thread through a notifier Runnable, so
 * the notifiers can dereference it without checking.
 */
package com.duowan.ark.download;

import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;

import java.io.File;

final class InstallResultHandler implements FileDownLoader.DownLoadResult {

    final AutoDownLoadInstaller.InstallCallback callback;

    InstallResultHandler(AutoDownLoadInstaller.InstallCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(File file) {
        // install runs on whichever thread delivered the success; only the callback moves to the
        // main thread.
        if (AutoDownLoadInstaller.install(file)) {
            // 回调主线程
            if (callback != null) {
                ThreadUtil.runOnMainThread(new InstallSuccessNotifier(this));
            }
        } else {
            Logger.error("AutoDownLoadInstall", "down success but install failed");
            // 回调主线程
            if (callback != null) {
                ThreadUtil.runOnMainThread(new InstallFailedNotifier(this));
            }
        }
    }

    @Override
    public void onFailed(int code, String url, File file) {
        Logger.error("AutoDownLoadInstall", "code %d url %s", code, url);
        // 回调主线程
        if (callback != null) {
            ThreadUtil.runOnMainThread(new DownFailedNotifier(this, code, url, file));
        }
    }

}
