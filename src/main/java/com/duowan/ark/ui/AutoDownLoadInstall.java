/*
 * Downloads an APK to a file on external storage and opens the system package installer for it,
 * skipping the download when the file already exists and matches the expected MD5. A static start
 * call builds an instance, which resolves the target file and wraps a FileDownloader whose
 * listener is a DownLoadCallback holding this instance. The private start then either installs at
 * once or begins an asynchronous download. The static DOWNING_IDS list holds notification ids of
 * running downloads: start adds one and DownLoadCallback removes it. mReTried lets
 * DownLoadCallback retry a failed download once.
 */
package com.duowan.ark.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.duowan.ark.R;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.ui.widget.FileDownloader;
import com.duowan.ark.util.Asserts;
import com.duowan.ark.util.FileUtil2;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 自动下载安装
 */
@Deprecated
public class AutoDownLoadInstall {

    private static final String TAG = "AutoDownLoadInstall";

    public static final int StartInstall = 0; //开始安装
    public static final int StartDownLoad = 1; //开始下载
    public static final int StartError = 2; //开启下载失败


    /**
     * Notification ids of downloads started but not yet ended, read by isDowning; starting the
     * same id twice lists it twice, and each end removes one copy.
     */
    static List<Integer> DOWNING_IDS = new ArrayList<Integer>(4);

    String mFileMD5 = null;
    FileDownloader mDownLoad = null;
    File mDownLoadFile = null;
    /**
     * Set by DownLoadCallback after the first failure, so a second failure is reported instead of
     * retried.
     */
    boolean mReTried = false;

    public interface InstallCallback {

        /**
         * 下载安装成功
         */
        void onSuccess();

        /**
         * 下载安装失败
         */
        void onFailure(Throwable error, File file, String url);
    }


    /**
     * @param url      下载地址
     * @param saveFile 本地保存目录参照FileUtil2.getSDYYRootDir()
     * @return {@link #StartDownLoad} 或{@link #StartInstall} 或{@link #StartError}
     */
    public static int start(String saveFile, String md5, String url, int notifyId, int icon, int titlRes, InstallCallback result) {
        // Resolves the title resource through the application context, then uses the String
        // overload.
        return start(saveFile, md5, url, notifyId, icon, BaseApp.gContext.getString(titlRes), result);
    }

    /**
     * @param url      下载地址
     * @param saveFile 本地保存目录参照FileUtil2.getSDYYRootDir()
     * @return {@link #StartDownLoad} 或{@link #StartInstall} 或{@link #StartError}
     */
    public static int start(String saveFile, String md5, String url, int notifyId, int icon, String title, InstallCallback result) {
        // Each call builds a fresh instance; notifyId goes to the constructor for the downloader
        // and callback, and to start so it can be recorded in DOWNING_IDS.
        return new AutoDownLoadInstall(saveFile, md5, notifyId, result).start(url, icon, title, notifyId);
    }

    /**
     * @param id notifyId
     * @return 是否在下载中
     */
    public static boolean isDowning(int id) {
        return DOWNING_IDS.contains(id);
    }


    private AutoDownLoadInstall(String saveFile, String md5, int notifyId, InstallCallback callback) {
        mFileMD5 = md5;
        // Must run before the downloader is built, because FileDownloader receives mDownLoadFile;
        // an empty saveFile leaves it null.
        createFile(saveFile);
        mDownLoad = new FileDownloader(notifyId,
                mDownLoadFile, new DownLoadCallback(this, notifyId, callback));
    }


    private int start(String url, int notifyIcon, String notifyText, int notifyId) {
        mDownLoad.cancel();
        // A file already on disk whose MD5 matches is installed without downloading.
        if (isValidFile(mDownLoadFile)) {
            install(mDownLoadFile);
            return StartInstall;
        }

        // Checked after isValidFile, which already returns false for null.
        if (mDownLoadFile == null) {
            Logger.error(TAG, "down load file null");
            return StartError;
        }

        // A stale or mismatched file is removed so the download starts from an empty target.
        if (mDownLoadFile.exists()) {
            mDownLoadFile.delete();
        }
        mDownLoad.setNotifyRes(notifyIcon, notifyText, R.string.file_downloading);
        mDownLoad.asyncDownLoad(url);
        // The id is recorded only once the download has begun.
        DOWNING_IDS.add(notifyId);
        return StartDownLoad;
    }

    final void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Application context plus FLAG_ACTIVITY_NEW_TASK lets the installer start outside an
        // activity; FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(BaseApp.gContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            if (e != null && e.toString() != null) {
                Logger.error(TAG, "install error " + e.toString());
            }
        }
    }

    private void createFile(String saveFileName) {
        if (saveFileName.isEmpty()) {
            return;
        }
        String sourceDir = FileUtil2.getSDYYRootDir();
        String targetDir = null;
        // Example: "apk/app.apk" gives targetDir "apk" and name "app.apk"; "app.apk" has no slash,
        // so targetDir becomes "/".
        int dwIndex = saveFileName.lastIndexOf("/");
        if (-1 == dwIndex) {
            targetDir = "/";
        } else {
            targetDir = saveFileName.substring(0, dwIndex);
            saveFileName = saveFileName.substring(dwIndex + 1);
        }
        mDownLoadFile = FileUtil2.createFileOnSD(sourceDir + targetDir, saveFileName);
        // Fallback: the bare name in the app's external files directory, without the subdirectory.
        if (null == mDownLoadFile) {
            mDownLoadFile = new File(BaseApp.gContext.getExternalFilesDir(null), saveFileName);
        }
    }

    final boolean isValidFile(File file) {
        return file != null && file.exists() && StringUtil.equal(mFileMD5, Asserts.fileMd5(file), false);
    }
}
