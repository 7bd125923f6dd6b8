/*
 * Drives the in-app upgrade. update checks the download id stored in PrefsHelper and, depending on
 * its DownloadManager status, installs a finished newer APK, discards an outdated one, restarts a
 * failed or unknown download, or leaves a running one alone. startDownload enqueues through
 * DownloadHelper and stores the new id under the key ApkInstallReceiver reads, so the receiver can
 * install when the download completes. installApk launches the package installer only when the
 * archive's signatures and package name match the installed app.
 */
package com.dallevex.keke.module.upgrade;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import tv.master.upgrade.R;

@com.github.mzule.activityrouter.annotation.Module("upgrade")
public class ApkUpdater {

    /**
     * Log tag used by every log call in this class.
     */
    public static final String TAG = ApkUpdater.class.getSimpleName();
    /**
     * Must equal the literal key ApkInstallReceiver reads, or completed downloads are never
     * matched.
     */
    private static final String DOWNLOAD_ID_KEY = "downloadId";

    public static void update(Context context, String url, String title) {
        // -1 means no download was ever recorded, which leads straight to a new download.
        long downId = PrefsHelper.getInstance(context).getLong(DOWNLOAD_ID_KEY, -1L);
        if (downId != -1L) {
            DownloadHelper downloadHelper = DownloadHelper.getInstance(context);
            // getStatus returns -1 for an id DownloadManager no longer knows. That value is
            // handled like a failed download.
            int status = downloadHelper.getStatus(downId);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                Uri uri = downloadHelper.getUriForFile(downId);
                if (uri != null) {
                    String filePath = getRealFilePath(context, uri);
                    PackageInfo packageInfo = filePath == null ? null : getArchiveInfo(context, filePath);
                    // A null path or an unparseable archive gives null info, which counts as not
                    // newer and leads to removal.
                    boolean newerVersion = isNewerVersion(packageInfo, context);
                    if (newerVersion) {
                        installApk(context, uri);
                        return;
                    } else {
                        //如果不是最新下载的包，就移除老包
                        downloadHelper.getDownloadManager().remove(downId);
                    }
                }
                // Reached after an outdated package was removed, or when no URI exists for the
                // finished id; in both cases a fresh download replaces the stored id.
                startDownload(context, url, title);
            } else if (status == DownloadManager.STATUS_FAILED || status == -1) {
                startDownload(context, url, title);
            } else {
                // Pending, running or paused downloads are left alone, so a repeat call does not
                // enqueue a second copy.
                Log.d(TAG, "apk is already downloading");
            }
        } else {
            startDownload(context, url, title);
        }
    }

    private static void startDownload(Context context, String app_url, String app_name) {

        long downId = DownloadHelper.getInstance(context).enqueue(app_url,
                app_name,
                context.getString(R.string.startdownload_tips));
        // Overwrites any earlier id, so update and ApkInstallReceiver track only the latest
        // download.
        PrefsHelper.getInstance(context).putLong(DOWNLOAD_ID_KEY, downId);
        Log.d(TAG, "apk start download " + downId + " ;uri: " + app_url);
    }

    public static void installApk(Context context, Uri uriStr) {
        Uri contentUri;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File apkFile;
            // From API 24 on, a FileProvider content URI is used; older versions get a file URI
            // built from the resolved path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String filePath = getRealFilePath(context, uriStr);
                Log.d(TAG, "sdk >=24 startInstall  uri: " + uriStr + " ;path: " + filePath);
                // The file is rebuilt from the Downloads directory and APK_FILE_NAME, the
                // destination DownloadHelper.enqueue uses; the resolved filePath above is only
                // logged.
                apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),DownloadHelper.APK_FILE_NAME);
                // FileProvider.getUriForFile needs a provider registered under exactly this
                // authority whose paths cover the Downloads directory.
                contentUri = FileProvider.getUriForFile(context,"com.dallevex.keke.fileprovider",apkFile);
                // Lets the installer read the content URI this intent carries.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                String filePath = getRealFilePath(context, uriStr);
                apkFile = new File(filePath);
                contentUri = Uri.fromFile(apkFile);
            }
            if (!hasSameSignature(context, apkFile.getPath())) {
                Log.e(TAG, "apk signature does not match, install aborted: " + apkFile.getPath());
                return;
            }
            Log.d(TAG, "apk startInstall  uri: " + contentUri);
            intent.setDataAndType(contentUri,
                    "application/vnd.android.package-archive");
            // Required because context need not be an Activity, as when ApkInstallReceiver calls
            // this.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the archive parses with at least one signature, its package name
     * equals this app's, and its signature set equals the installed one.
     */
    private static boolean hasSameSignature(Context context, String archiveFilePath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        String packageName = context.getPackageName();
        if (!packageName.equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // Sets make the comparison independent of order; for example, installed {A} and
            // archive {A, B} differ, so the install is refused.
            Set<Signature> installed = new HashSet<>(Arrays.asList(installedInfo.signatures));
            Set<Signature> archive = new HashSet<>(Arrays.asList(archiveInfo.signatures));
            return installed.equals(archive);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Maps a URI to a filesystem path: file or scheme-less URIs give their path, content URIs are
     * queried for the _data column, and any other scheme yields null.
     */
    private static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                // Only the first row is read; a null cursor, no rows, a missing column or any
                // exception leaves the result null.
                Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            data = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                // The exception is swallowed here, so callers must handle a null path.
                Log.e(TAG, "getRealFilePathFromUri " + scheme);
            }
        }
        return data;
    }

    /**
     * 获取APK安装包的信息
     *
     * @param archiveFilePath APK文件的路径。如：/sdcard/demo.apk
     */
    private static PackageInfo getArchiveInfo(Context context, String archiveFilePath) {
        // Returns the parsed archive info, or null when the file cannot be parsed as a package.
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath,
                PackageManager.GET_ACTIVITIES);
        if (null == info) {
            return null;
        } else {
            return info;
        }
    }

    /**
     * True only for an archive of this same package with a strictly higher versionCode; with 120
     * installed, an archive at 121 is installed, while 120 or lower is removed and downloaded
     * again.
     */
    private static boolean isNewerVersion(PackageInfo downLoadPkgInfo, Context context) {

        if (null == downLoadPkgInfo) {
            return false;
        } else {
            String packageName = context.getPackageName();
            if (downLoadPkgInfo.packageName.equals(packageName)) {
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                    if (downLoadPkgInfo.versionCode > packageInfo.versionCode) {
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
        return false;
    }
}
