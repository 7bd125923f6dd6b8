/*
 * Reads a JSON object once, at construction, from an ark.config file in SD-card storage and
 * exposes it through data(); data() returns null if the file is missing, unreadable or not valid
 * JSON.
 */
package com.duowan.ark;

import com.duowan.ark.helper.FileStorage;
import com.duowan.ark.util.Asserts;
import com.duowan.ark.util.FileUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class ArkConfig {
    private JSONObject mData = null;

    public JSONObject data() {
        return mData;
    }

    public ArkConfig() {
        init();
    }

    private void init() {
        File dst = FileStorage.getInstance().getFile(FileStorage.Location.SDCard, "ark.config");
        if (dst == null || !dst.canRead()) {
            return;
        }
        String json = FileUtils.readString(dst);

        try {
            mData = new JSONObject(json);
        } catch (JSONException ignored) {
            // A parse failure leaves mData null after the assertion.
            Asserts.dwAssert(false);
        }
    }
}
