/*
 * Starts a download of a URL into a file by building a DownloadTask and running it on AsyncTask's
 * shared thread pool, so several downloads can proceed at once. Both overloads return the task so
 * the caller can cancel it.
 */
package com.duowan.ark.util.download.task;

import android.os.AsyncTask;

import java.io.File;

public class DownloadHelper {
	public interface DownLoadListener {
		void onSuccess(File file);
		/**
		 * reason is the last HTTP status the task saw, or -1 if none was read. A cancel or write
		 * error in the middle of the body therefore reports 200.
		 */
		void onFailed(int reason, File file);
		void onProgress(int progress, int max);
	}
	
	public static DownloadTask downLoad(String url, File fileToSave, DownLoadListener listener) {
		DownloadTask task = new DownloadTask(fileToSave, listener);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
		return task;
	}
	
	public static DownloadTask downLoad(String url, File fileToSave, DownLoadListener listener, int readTimeout, int connectTimeout) {
		DownloadTask task = new DownloadTask(fileToSave, listener, readTimeout, connectTimeout);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
		return task;
	}
}
