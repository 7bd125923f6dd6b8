/*
 * Holds the state of one download: the expected MD5 and the target file. start queues an
 * AsyncDownLoader, which calls isFileExist, then createFile, createDownLoad and startDownLoad in
 * that order. Each step needs the mDownLoadFile or mDownLoad set by the one before it. isValidFile
 * is the shared check for a file already on disk and for a finished download.
 */
package com.duowan.ark.download;

import android.os.AsyncTask;

import com.duowan.ark.R;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.StringUtil;
import com.duowan.ark.util.Asserts;
import com.duowan.ark.util.FileUtil2;

import java.io.File;

public class FileDownLoader {
    /**
     * Failure codes for DownLoadResult.onFailed: -2 when the MD5 does not match, -1 when the
     * target file could not be created.
     */
    public static final int FileInValid = -2;
    public static final int FileNull = -1;
    private static final String TAG = "ArkFileDownLoader";
    /**
     * Null turns off the MD5 comparison in isValidFile, leaving only an existence test.
     */
    String mFileMD5 = null;
    File mDownLoadFile = null;
    FileDownLoader(String md5) {
        mFileMD5 = md5;
    }
    FileDownLoad mDownLoad = null;

    /**
     *
     * @param savePath 保存路径，相对于SDCARD的yaoyao目录
     * @param md5 文件校验
     * @param url 下载地址
     * @param nid 通知栏通知ID
     * @param iconID 通知栏图标ID
     * @param pgTitle 通知栏标题
     * @param callback 下载结果回调接口
     */

    public static void start(final String savePath, final String md5, final String url, final int nid,
                                 final int iconID, final String pgTitle,
                                 final DownLoadResult callback) {
        AsyncDownLoader pending = new AsyncDownLoader(md5, savePath, callback, url, nid, iconID, pgTitle);
        // Runs on the thread-pool executor so that downloads do not wait behind other AsyncTasks
        // on the default serial executor.
        pending.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    final void createDownLoad(String url, int nid, DownLoadResult lis) {
        mDownLoad = new FileDownLoad(nid, mDownLoadFile, new FileDownLoadCallback(this, lis, url));
    }

    final void startDownLoad(String url, int iconID, String pgTitle) {
        // Cancelling first clears any notification or request this FileDownLoad already holds.
        mDownLoad.cancel();
        mDownLoad.setNotifyRes(iconID, pgTitle, R.string.file_downloading);
        mDownLoad.asyncDownLoad(url);
    }

    final void createFile(String savePath) {
        if (StringUtil.isNullOrEmpty(savePath)) {
            Logger.error(TAG, "file path empty");
            return;
        }

        String[] pathInfo = new String[] {"", ""};
        getFileDir(savePath, pathInfo);

        mDownLoadFile = FileUtil2.createFileOnSD(pathInfo[0], pathInfo[1]);
        if (mDownLoadFile == null) {
            // The fallback keeps only the file name and places it in the app's external files
            // directory.
            mDownLoadFile = new File(BaseApp.gContext.getExternalFilesDir(null), pathInfo[1]);
        }
    }


    final boolean isFileExist(String savePath) {
        if (StringUtil.isNullOrEmpty(savePath)) {
            Logger.error(TAG, "file path empty");
            return false;
        }

        String[] pathInfo = new String[] {savePath, savePath};
        getFileDir(savePath, pathInfo);

        String filePath = new File(pathInfo[0], pathInfo[1]).getAbsolutePath();
        if (StringUtil.isNullOrEmpty(filePath)) {
            Logger.error(TAG, "abs path empty");
            return false;
        }

        File file = new File(filePath);

        if (isValidFile(file)) {
            mDownLoadFile = file;
            return true;
        } else {
            // A file that fails the check is deleted so that the download writes a fresh one.
            file.delete();
            return false;
        }
    }

    /**
     * Splits at the last slash and appends the directory part directly to the SD root. For
     * example, "apk/a.apk" gives the directory root+"apk" and the name "a.apk", while "a.apk"
     * gives the directory root and the whole path as the name.
     */
    private void getFileDir(String path, String[] outRet) {
        String sdRoot = FileUtil2.getSDYYRootDir();
        int pos = path.lastIndexOf("/");
        String filedir = sdRoot + (-1 == pos ? "" : path.substring(0, pos));
        String fileName = -1 != pos ? path.substring(pos + 1) : path;
        outRet[0] = filedir;
        outRet[1] = fileName;
    }

    final boolean isValidFile(File file) {
        if (file == null || !file.exists() ||
                (mFileMD5 != null && !StringUtil.equal(mFileMD5, Asserts.fileMd5(file), false))) {
            return false;
        } else {
            return true;
        }
    }

    public static interface DownLoadResult {
        void onFailed(int code, String url, File file);
        void onSuccess(File file);
    }
}
