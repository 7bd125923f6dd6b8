package com.dallevex.keke.session;

import android.os.Environment;

import com.duowan.ark.util.FileLogger;
import tv.master.common.utils.ImageUtils;

import java.io.File;

final class TokenWriter implements Runnable {
    final String content;

    TokenWriter(String content) {
        this.content = content;
    }

    @Override
    public void run() {
        String zipPath = Environment.getExternalStorageDirectory().getPath() +
                FileLogger.sLogPath + File.separator + "user_token.txt";
        ImageUtils.deleteFile(zipPath);
        ImageUtils.writeFile(zipPath, content, false);
    }
}
