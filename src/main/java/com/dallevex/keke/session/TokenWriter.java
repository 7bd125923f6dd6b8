/*
 * A Runnable that replaces user_token.txt in the app's internal files directory with its text. It
 * deletes the file first, then writes without appending; AppRouter.saveUserToken runs it on a
 * worker thread.
 */
package com.dallevex.keke.session;

import com.duowan.ark.app.BaseApp;
import tv.master.common.utils.ImageUtils;

import java.io.File;

final class TokenWriter implements Runnable {
    final String content;

    TokenWriter(String content) {
        this.content = content;
    }

    @Override
    public void run() {
        String zipPath = BaseApp.gContext.getFilesDir().getPath() + File.separator + "user_token.txt";
        ImageUtils.deleteFile(zipPath);
        ImageUtils.writeFile(zipPath, content, false);
    }
}
