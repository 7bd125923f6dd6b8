/*
 * Listener that FileDownloader calls when a download ends, finishing the AutoDownLoadInstall flow.
 * It clears the notify id from DOWNING_IDS, then either checks the MD5, reports to the
 * InstallCallback and installs, or retries once. It writes the owner's fields directly and nulls
 * owner.mDownLoad when finished, so the owner cannot start again afterwards.
 */
package com.duowan.ark.ui;

import com.duowan.ark.ui.widget.FileDownloader;
import com.duowan.ark.util.Asserts;
import com.duowan.ark.util.Logger;

import java.io.File;

class DownLoadCallback implements FileDownloader.DownloadListener2 {

    final AutoDownLoadInstall owner;
    final int notifyId;
    final AutoDownLoadInstall.InstallCallback result;

    DownLoadCallback(AutoDownLoadInstall owner, int notifyId, AutoDownLoadInstall.InstallCallback callback) {
        this.owner = owner;
        this.notifyId = notifyId;
        this.result = callback;
    }

    @Override
    public void onSuccess(File file) {
        // The Integer cast selects remove(Object), removing the id value rather than the element
        // at that index.
        AutoDownLoadInstall.DOWNING_IDS.remove((Integer) notifyId);
        // A null expected MD5 skips the check and accepts any downloaded file.
        if (owner.mFileMD5 == null || owner.isValidFile(file)) {
            if (result != null) {
                result.onSuccess();
            }
            // The caller hears of success before the installer is launched.
            owner.install(file);
        } else {
            Logger.error("AutoDownLoadInstall", "down success but md5 error");
            String fileMd5 = Asserts.fileMd5(file);
            if (owner.mFileMD5 != null) {
                Logger.error("AutoDownLoadInstall", "mFileMD5 " + owner.mFileMD5);
            }
            if (fileMd5 != null) {
                Logger.error("AutoDownLoadInstall", "download file md5 " + fileMd5);
            }
            if (result != null) {
                result.onFailure(new Exception("down success but md5 error"), file, null);
            }
        }
        owner.mDownLoad.cancel();
        owner.mDownLoad = null;
    }

    @Override
    public void onFailure(Throwable error, File file, String url) {
        Logger.error("AutoDownLoadInstall", "url" + url + " retried " + owner.mReTried);
        // Removed before a retry and not added back, so isDowning returns false while the retry
        // runs.
        AutoDownLoadInstall.DOWNING_IDS.remove((Integer) notifyId);
        // First failure sets mReTried, deletes the partial file and downloads the same url again;
        // a second failure reaches the callback.
        if (owner.mReTried) {
            if (result != null) {
                result.onFailure(error, file, url);
            }
            owner.mDownLoad.cancel();
            owner.mDownLoad = null;
        } else {
            owner.mReTried = true;
            if (owner.mDownLoadFile != null && owner.mDownLoadFile.exists()) {
                owner.mDownLoadFile.delete();
            }
            owner.mDownLoad.asyncDownLoad(url);
        }
    }
}
