/*
 * Receives the raw download outcome for a FileDownLoader and releases its FileDownLoad. A finished
 * download counts as success only if the file passes the MD5 check; otherwise it logs both hashes
 * and reports FileInValid. Download failures pass their code, URL and file straight through.
 */
package com.duowan.ark.download;

import com.duowan.ark.util.Logger;
import com.duowan.ark.util.Asserts;

import java.io.File;

class FileDownLoadCallback implements FileDownLoad.ResultListener {


    final FileDownLoader downLoader;
    final FileDownLoader.DownLoadResult result;
    final String downLoadUrl;

    FileDownLoadCallback(FileDownLoader downLoader,
                                 FileDownLoader.DownLoadResult result, String downLoadUrl) {
        this.downLoader = downLoader;
        this.result = result;
        this.downLoadUrl = downLoadUrl;
    }

    @Override
    public void onSuccess(File file) {
        // Cancelling first clears the progress notification, and the field is nulled so the
        // FileDownLoader no longer holds the finished download.
        downLoader.mDownLoad.cancel();
        downLoader.mDownLoad = null;
        if (downLoader.isValidFile(file)) {
            if (result != null) {
                result.onSuccess(file);
            }
        } else {
            Logger.error("ArkFileDownLoader", "down success but md5 error");
            String md5 = Asserts.fileMd5(file);
            if (md5 != null) {
                Logger.error("ArkFileDownLoader", "download file md5 " + md5);
            }
            if (downLoader.mFileMD5 != null) {
                Logger.error("ArkFileDownLoader", "mFileMD5 " + downLoader.mFileMD5);
            }

            if (result != null) {
                // Reports the FileDownLoader's target file, not the received one, with code
                // FileInValid (-2).
                result.onFailed(FileDownLoader.FileInValid, downLoadUrl, downLoader.mDownLoadFile);
            }
        }
    }

    @Override
    public void onFailed(int code, File file, String url) {
        Logger.error("ArkFileDownLoader", "code %d url %s", code, url);
        downLoader.mDownLoad.cancel();
        downLoader.mDownLoad = null;
        if (result != null) {
            result.onFailed(code, url, file);
        }
    }
}
