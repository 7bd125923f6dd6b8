/*
 * Downloads one URL with a plain HTTP GET and streams the body into a file, reporting the result
 * to a DownLoadListener. Every listener call, including progress, is made inside doInBackground on
 * the worker thread, not on the UI thread. doInBackground always returns the URL it was given,
 * whatever the outcome.
 */
package com.duowan.ark.util.download.task;

import android.os.AsyncTask;

import com.duowan.ark.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {

	private static final String TAG	= "DownLoadTask";

	private static final int 	BufferSize	= 4096;
	private static final int 	TIMEOUT_CONNECT = 60 * 1000;
	private static final int 	TIMEOUT_READ	= 60 * 1000;
	
	private DownloadHelper.DownLoadListener 	mListener;
	private File		mFile;
	private int mConnectTimeOut;
	private int mReadTimeOut;

	public DownloadTask(File file, DownloadHelper.DownLoadListener listener) {
		this(file, listener, TIMEOUT_READ, TIMEOUT_CONNECT);
	}

	public DownloadTask(File file, DownloadHelper.DownLoadListener listener, int readTimeOut, int connectTimeOut) {
		super();
		this.mListener 	= listener;
		this.mFile 		= file;
		// A zero timeout falls back to the 60-second default instead of meaning wait forever,
		// which is what zero means to HttpURLConnection.
		this.mReadTimeOut 		= readTimeOut == 0 ?  TIMEOUT_READ : readTimeOut;
		this.mConnectTimeOut 	= connectTimeOut == 0 ? TIMEOUT_CONNECT : connectTimeOut;
	}

	@Override
	protected String doInBackground(String... params) {
		HttpURLConnection connection = null;
		InputStream 	inputStream = null;
		FileOutputStream 	outputStream = null;

		// Stays -1 until a status is read, and that is the value onFailed reports for errors
		// raised before then.
		int responseCode = -1;
		try {
			connection = (HttpURLConnection)(new URL(params[0]).openConnection());
			connection.setDoOutput(false);
			connection.setDoInput(true);
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(mConnectTimeOut);
			connection.setReadTimeout(mReadTimeOut);

			connection.connect();
			responseCode = connection.getResponseCode();
			// Any status other than 200 is treated as failure, including other 2xx codes.
			if (HttpURLConnection.HTTP_OK != responseCode) {
				Logger.error(TAG, "connect failed code " + responseCode);
				mListener.onFailed(responseCode, mFile);
				return params[0];
			}
			int 			contentLength	= connection.getContentLength();
			inputStream = connection.getInputStream();
			// Opening the file drops any earlier content, and a failed download leaves the partly
			// written file in place.
			outputStream = new FileOutputStream(mFile);

			byte[] buffer = new byte[BufferSize];
			int readCount = -1;
			int totalCount = 0;
			// Cancellation is checked only after each read returns, so a blocked read delays it
			// until data arrives or the read timeout expires. The thrown exception goes to the
			// catch below, which reports failure.
			while (-1 != (readCount = inputStream.read(buffer))) {
				if (isCancelled()) {
					throw new Exception("down load canceled");
				}
				outputStream.write(buffer, 0, readCount);
				// getContentLength returns -1 when the length is unknown, and then no progress is
				// reported. For example, 10000 bytes read as 4096, 4096 and 1808 give onProgress
				// calls of 4096, 8192 and 10000, each out of 10000.
				if (contentLength > 0) {
					totalCount += readCount;
					mListener.onProgress(totalCount, contentLength);
				}
			}
		} catch (Throwable ex) {
			Logger.error(TAG, "connect exception " + ex.toString());
			mListener.onFailed(responseCode, mFile);
			return params[0];
		} finally {
			if (null != outputStream) {
				try {
					outputStream.close();
				} catch (IOException ex) {
					Logger.error(TAG, "file output stream close exception " + ex.toString());
				}
			}
			if (null != inputStream) {
				try {
					inputStream.close();
				} catch (IOException ex) {
					Logger.error(TAG, "input stream connect exception " + ex.toString());
				}
			}
			if (null != connection) {
				connection.disconnect();
			}
		}
		// Reached only when the loop ends normally. The finally block has already closed the
		// streams, so the listener sees a fully flushed file.
		mListener.onSuccess(mFile);
		return params[0];
	}
}
