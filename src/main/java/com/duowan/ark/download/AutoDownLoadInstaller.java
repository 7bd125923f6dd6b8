/*
 * Entry point that downloads a package and then installs it. start hands the request to
 * FileDownLoader with an InstallResultHandler; on a verified file that handler calls install and
 * forwards the outcome to the caller's InstallCallback on the main thread.
 */
package com.duowan.ark.download;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;

import java.io.File;

/**
 * 接口初始化后，会自动下载文件，下载结束后自动安装，Callback不用主动安装
 */
public class AutoDownLoadInstaller {

    private static final String TAG = "AutoDownLoadInstall";

    public static interface InstallCallback {
        void onDownFailed(int code, String url, File file); // 下载失败
        void onInstallFailed(); // 安装失败
        void onSuccess(); // 安装成功
    }

    /**
     * Resolves the title string resource through the application context, then delegates to the
     * String overload.
     */
    public static void start(String savePath, String md5, String urlPath,
                             int nid, int iconId, int title, InstallCallback callback) {
        start(savePath, md5, urlPath, nid, iconId,
                BaseApp.gContext.getString(title), callback);
    }

    public static void start(String savePath, String md5, String urlPath,
                             int nid, int iconId, String title, InstallCallback callback) {
        FileDownLoader.start(savePath, md5, urlPath, nid, iconId, title,
                new InstallResultHandler(callback));
    }

    private AutoDownLoadInstaller() {}

    /**
     * Opens the system package installer for the file through a PendingIntent. It returns true
     * only if the file exists and send does not throw, and false for a null or missing file.
     */
    static boolean install(File file) {
        if (file != null && file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an Activity.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final PendingIntent activity = PendingIntent.getActivity(BaseApp.gContext, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.send();
                return true;
            } catch (PendingIntent.CanceledException e) {
                if (e != null && e.toString() != null) {
                    Logger.error(TAG, "install error " + e.toString());
                }
            }
        }

        return false;
    }

}
