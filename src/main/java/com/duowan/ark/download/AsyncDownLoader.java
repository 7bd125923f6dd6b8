/*
 * Background task that resolves one download request. It builds a FileDownLoader for the expected
 * MD5 and reports success at once if a valid file already sits at the save path. Otherwise it
 * creates the target file and starts the download, which later reports through
 * FileDownLoadCallback, or it reports FileNull when the file cannot be created.
 */
package com.duowan.ark.download;

import android.os.AsyncTask;

import com.duowan.ark.util.Logger;

final class AsyncDownLoader extends AsyncTask<Void, Void, Void> {

    final String fileMD5;
    final String filePath;
    final FileDownLoader.DownLoadResult result;
    final String downLoadUrl;
    final int notifyId;
    final int smallIconId;
    final String title;

    AsyncDownLoader(String fileMD5, String filePath,
                    FileDownLoader.DownLoadResult result, String downLoadUrl,
                    int notifyId, int smallIconId, String title) {
        this.fileMD5 = fileMD5;
        this.filePath = filePath;
        this.result = result;
        this.downLoadUrl = downLoadUrl;
        this.notifyId = notifyId;
        this.smallIconId = smallIconId;
        this.title = title;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A fresh FileDownLoader per task, so its mDownLoadFile and mDownLoad belong to this
        // request alone.
        FileDownLoader downLoader = new FileDownLoader(fileMD5);
        // isFileExist sets mDownLoadFile when the file passes the MD5 check and deletes it
        // otherwise, so the else branch starts without an old file.
        if (downLoader.isFileExist(filePath)) {
            Logger.info("ArkFileDownLoader", "file exit");
            if (result != null) {
                result.onSuccess(downLoader.mDownLoadFile);
            }
        } else {
            downLoader.createFile(filePath);
            // createFile leaves mDownLoadFile null for an empty path, which ends here as FileNull.
            if (downLoader.mDownLoadFile == null || !downLoader.mDownLoadFile.exists()) {
                Logger.error("ArkFileDownLoader", "down load file null");

                if (result != null) {
                    result.onFailed(FileDownLoader.FileNull, downLoadUrl, downLoader.mDownLoadFile);
                }
            } else {
                downLoader.createDownLoad(downLoadUrl, notifyId, result);
                downLoader.startDownLoad(downLoadUrl, smallIconId, title);
            }
        }
        return null;
    }
}
