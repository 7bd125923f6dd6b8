/*
 * Lazy singleton around the system DownloadManager. enqueue starts a Wi-Fi-only download of the
 * update APK into the public Downloads directory, and the query methods look up one download by
 * id, returning null or -1 when DownloadManager has no row for it.
 */
package com.dallevex.keke.module.upgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

public class DownloadHelper {
    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static DownloadHelper instance;
    private Context context;
    private DownloadManager downloadManager;

    private DownloadHelper(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.context = context.getApplicationContext();
    }

    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadHelper(context);
        }
        return instance;
    }

    /**
     * Enqueue a new download. The download will start automatically once the
     * download manager is ready to execute it and connectivity is available.
     *
     * @param uri                     the HTTP URI to download.
     */
    public long enqueue(String uri,
                        String title,
                        String desc) {
        // DownloadManager.Request accepts only http and https URIs and throws
        // IllegalArgumentException for any other scheme.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
        //只允许在WiFi下下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        //设置通知栏可见
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //设置下载文件夹
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, APK_FILE_NAME);
        //设置通知栏的标题和显示信息
        request.setTitle(title);
        request.setDescription(desc);
        request.setMimeType("application/vnd.android.package-archive");
        // The returned id is the one ApkUpdater stores and later passes to getStatus and
        // getUriForFile.
        return downloadManager.enqueue(request);
    }


    /**
     * Shared destination name: enqueue writes here, and ApkUpdater.installApk rebuilds the path
     * from it on API 24 and later, so changing it moves both.
     */
    public static String APK_FILE_NAME = "maimai_update.apk";

    /**
     * Returns the finished file's local URI string from COLUMN_LOCAL_URI, or null when the id has
     * no row.
     */
    public String getLocalUri(long downId) {

        DownloadManager.Query downloadQuery = new DownloadManager.Query().setFilterById(downId);
        Cursor cursor = downloadManager.query(downloadQuery);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int uriIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
                    String fileUri = cursor.getString(uriIndex);
                    return fileUri;
                }
            } finally {
                // Closed in finally, so the cursor is also released on the early return.
                cursor.close();
            }
        }
        return null;
    }


    public Uri getUriForFile(long downId) {
        // Returns null when the download has not completed successfully or the id is unknown.
        return downloadManager.getUriForDownloadedFile(downId);
    }


    public DownloadManager getDownloadManager() {
        return downloadManager;
    }


    /**
     * 通过query查询下载状态
     */
    public int getStatus(long downId) {

        // Reads COLUMN_STATUS from the first matching row; getColumnIndexOrThrow throws if that
        // column is absent.
        DownloadManager.Query downloadQuery = new DownloadManager.Query().setFilterById(downId);
        Cursor cursor = downloadManager.query(downloadQuery);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    return status;
                }
            } finally {
                cursor.close();
            }
        }

        // Reached when the cursor is null or has no rows.
        return -1;
    }

}
