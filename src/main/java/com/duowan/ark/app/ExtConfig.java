/*
 * Loads the optional ark.config JSON once at construction, from external storage under the
 * configured common path. data() exposes the result and stays null when storage, the file or valid
 * JSON is missing.
 */
package com.duowan.ark.app;

import android.os.Environment;

import com.duowan.ark.util.Asserts;
import com.duowan.ark.util.FileUtil2;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExtConfig {
    private JSONObject mData = null;

    public ExtConfig() {
        init();
    }

    public JSONObject data() {
        return mData;
    }

    public static String getPath() {
        // For example, storage at /sdcard with common.path "app" gives "/sdcard/app/ark.config".
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
               BaseApp.gArkConfig.common.path + "/ark.config";
    }

    private void init() {
        if (!Environment.getExternalStorageDirectory().exists()) {
            return;
        }

        String filePath = getPath();
        File file = new File(filePath);
        if (!file.exists() || !file.canRead()) {
            return;
        }

        String content = FileUtil2.getTxtFileContent(
                BaseApp.gContext, filePath);
        try {
            mData = new JSONObject(content);
        } catch (JSONException e) {
            Asserts.dwAssert(false);
        }
    }
}
