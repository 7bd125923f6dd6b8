/*
 * Downloads a URL into a given local file through the app-wide async HTTP client, shows progress
 * in a notification and reports the outcome to a listener. The constructor builds the response
 * handler and the notifier. asyncDownLoad starts the notifier, issues the GET and keeps the
 * request handle, so that cancel can stop both. The inner handler reads the listener and URL
 * fields of its enclosing instance.
 */
package com.duowan.ark.ui.widget;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.http.HttpTask;
import com.duowan.ark.ui.ProgressNotifier;
import com.duowan.ark.util.download.AsyncClient;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * File downloader. This downloader will show download-progress by android-notification
 *
 */
@Deprecated
public class FileDownloader {

	/**
	 * URL of the latest asyncDownLoad call, passed back to the listener on failure.
	 */
	private String mUrl;
	
	private FileResponseHandler mFileHandler = null;

    private DownloadListener2 mListener = null;

    private ProgressNotifier mProgressNotify = null;

    /**
     * Handle of the started request; null before any download and after cancel.
     */
    private HttpTask mRequestHandle = null;

    public interface DownloadListener2 {

        void onSuccess(File localFile);
        /**
         * Gets the same local file and the requested URL, so the caller knows which download
         * failed.
         */
        void onFailure(Throwable error, File localFile, String url);
    }

    /**
     *
     * @param notifyId Notification Id of download notification
     * @param localFile The file on disk
     * @param listener listener of download event
     */
	public FileDownloader(int notifyId, File localFile, DownloadListener2 listener) {
		mFileHandler = new FileResponseHandler(localFile);
        mProgressNotify = new ProgressNotifier(notifyId);
        mListener = listener;
	}

    public void setNotifyRes(int smallIconId, String title, int id) {
        mProgressNotify.setRes(smallIconId, title, id);
    }

    /**
     * Begin async-download
     * @param url
     */
	public void asyncDownLoad(String url){
        mProgressNotify.start();
		mRequestHandle = BaseApp.gAsyncHttpClient.get(url, mFileHandler);
        mUrl = url;
	}

    /**
     * Stop async-download
     */
    public void cancel() {
        if (mProgressNotify != null) {
            mProgressNotify.cancel();
        }
		// Nulling the handle makes a later cancel skip the request.
		if (mRequestHandle != null) {
			mRequestHandle.cancel();
			mRequestHandle = null;
		}
	}

	/**
	 * Adapts the client's callbacks: failure and success reach the listener only if one was given,
	 * and progress always updates the notification.
	 */
	private class FileResponseHandler extends AsyncClient.FileResponseHandler {

		public FileResponseHandler(File localFile) {
			super(localFile);
		}

		@Override
		public void onFailure(int code, Map<String, List<String>> headers, Throwable error, File file) {
			if(mListener != null) {
				mListener.onFailure(error, file, mUrl);
			}
		}

		@Override
		public void onSuccess(int code, Map<String, List<String>> headers, File file) {
			if(mListener != null){
				mListener.onSuccess(file);
			}
		}

		@Override
		public void onProgress(int progress, int max) {
			// progress and max go to the notifier unchanged.
			mProgressNotify.setValue(progress, max);
		}
	}
}
