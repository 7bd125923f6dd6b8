/*
 * Runs one file download through DownloadHelper and shows its progress in a notification. Callers
 * set the notification resources, then call asyncDownLoad, which starts the notifier and the
 * request. FileCallback forwards progress to the notifier and the outcome to the ResultListener,
 * adding the URL on failure. cancel stops both the notifier and any running request.
 */
package com.duowan.ark.download;

import java.io.File;

import com.duowan.ark.ui.ProgressNotifier;
import com.duowan.ark.util.download.task.DownloadHelper;
import com.duowan.ark.util.download.task.DownloadTask;

public class FileDownLoad {
    public interface ResultListener {
        void onFailed(int code, File file, String url);
        void onSuccess(File file);
    }

    private String mUrl;
    private FileCallback mFileHandler = null;
    private ResultListener mListener = null;
    private ProgressNotifier mProgressNotify = null;
    private DownloadTask mRequestHandle = null;

    public FileDownLoad(int notifyID, File file, ResultListener listener) {
        mFileHandler = new FileCallback(file);
        mProgressNotify = new ProgressNotifier(notifyID);
        mListener = listener;
    }

    public void setNotifyRes(int icon, String string, int title) {
        mProgressNotify.setRes(icon, string, title);
    }

    public void asyncDownLoad(String url) {
        mProgressNotify.start();
        // Stored before the request starts so that a failure reported by FileCallback carries the
        // URL.
        this.mUrl = url;
        mRequestHandle = DownloadHelper.downLoad(url, mFileHandler.mFile, mFileHandler);
    }

    public void cancel() {
        if (null != mProgressNotify) {
            mProgressNotify.cancel();
        }

        if (null != mRequestHandle) {
            mRequestHandle.cancel(true);
            // Cleared so that a second cancel does not cancel the request again.
            mRequestHandle = null;
        }
    }

    /**
     * Adapts DownloadHelper's listener to ResultListener; as an inner class it reads mUrl,
     * mListener and mProgressNotify of the enclosing FileDownLoad.
     */
    private class FileCallback implements DownloadHelper.DownLoadListener {

        private File mFile;

        public FileCallback(File file) {
            mFile = file;
        }

        @Override
        public void onSuccess(File file) {
            if (null != mListener) {
                mListener.onSuccess(file);
            }
        }

        @Override
        public void onFailed(int code, File file) {
            if (null != mListener) {
                mListener.onFailed(code, file, mUrl);
            }
        }

        @Override
        public void onProgress(int finish, int total) {
            mProgressNotify.setValue(finish, total);
        }

    }
}
