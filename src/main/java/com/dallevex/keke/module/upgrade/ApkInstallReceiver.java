/*
 * Listens for download-complete broadcasts and installs the update APK only when the finished id
 * equals the id ApkUpdater stored under downloadId. For example, with 42 stored, a broadcast for
 * 42 starts installation and a broadcast for any other id is ignored.
 */
package com.dallevex.keke.module.upgrade;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class ApkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent || !intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            return;
        }
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        long downId = PrefsHelper.getInstance(context).getLong("downloadId", -1L);
        if (downloadId == downId) {
            installDownload(context, downloadId);
        }
    }


    private static void installDownload(Context context, long downId) {
        Uri uri;
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // A null URI means no file is available for this id, so installation is skipped and only
        // an error is logged.
        uri = downloadManager.getUriForDownloadedFile(downId);
        if (uri != null) {
            Log.d("DownloadManager", uri.toString());
            ApkUpdater.installApk(context, uri);
        } else {
            Log.e("DownloadManager", "下载失败");
        }
    }

}
