/*
 * Keeps a lazily created, process-wide JSON configuration that is seeded from a private app file
 * and refreshed over HTTP. The constructor loads the cached file into mData. update() requests the
 * remote copy, and its response handler persists the body with saveToLocal before applying it with
 * reloadJson, so the next start reads the latest download. Typed getters resolve slash-separated
 * paths against mData and fall back to the caller's default when a segment or key is missing.
 */
package com.duowan.ark;

import android.content.Context;

import com.duowan.ark.http.HttpClient;
import com.duowan.ark.util.Logger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.json.JSONObject;

public class ArkRemoteConfig {
    private static final String TAG = "ArkRemoteConfig";
    private static final String FILE_NAME = "ark_remote_config";
    private static final String URL_REMOTE = "https://remote-config.example/mobile/kiwi/android/ark/config";

    private JSONObject mData;

    private static ArkRemoteConfig sInstance = null;

    public static ArkRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new ArkRemoteConfig();
        }
        return sInstance;
    }

    private ArkRemoteConfig() {
        init();
    }

    private void init() {
        Logger.info(TAG, "init");
        // Starting with an empty object lets the getters return defaults even when the file is
        // missing or cannot be parsed.
        mData = new JSONObject();
        BufferedReader reader = null;
        try {
            FileInputStream inputStream = Ark.gContext.openFileInput(FILE_NAME);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String line = null;
            // Lines are joined without separators, so line breaks between JSON tokens are dropped.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            reloadJson(sb.toString());

        } catch (FileNotFoundException e) {
            Logger.warn(TAG, "file not found, maybe first init ever.");
        } catch (Exception e) {
            Logger.error(TAG, e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger.error(TAG, e);
                }
            }
        }
    }

    /**
     * If parsing fails, mData keeps its previous object, so a bad payload does not wipe the
     * configuration already loaded.
     */
    final void reloadJson(String jsonStr) {
        try {
            mData = new JSONObject(jsonStr);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Overwrites the whole private file with the raw string, which is neither parsed nor checked
     * here.
     */
    final void saveToLocal(String jsonStr) {
        Logger.info(TAG, "saveToLocal");
        OutputStreamWriter writer = null;
        try {
            FileOutputStream inputStream = Ark.gContext.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            writer = new OutputStreamWriter(inputStream);
            writer.write(jsonStr);
        } catch (Exception e) {
            Logger.error(TAG, e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }
        }
    }

    public void update() {
        Logger.info(TAG, "update");
        String url = URL_REMOTE;
        if (Ark.debuggable()) {
            // Debuggable builds fetch a separate endpoint whose path ends in _d.
            url += "_d";
        }
        HttpClient.get(url, new RemoteConfigHttpHandler(this));
    }

    /**
     * Walks every segment except the last and returns the object that should hold the final key.
     * For example, "a/b/c" descends into a and then b and returns b, while "c" alone returns root.
     * It returns null as soon as a segment is absent or is not an object.
     */
    private JSONObject getNodeByPath(JSONObject root, String path) {
        int idx = path.indexOf('/');
        if (idx != -1) {
            JSONObject tmpNode = root.optJSONObject(path.substring(0, idx));
            if (tmpNode == null) {
                return null;
            } else {
                return getNodeByPath(tmpNode, path.substring(idx + 1));
            }
        } else {
            return root;
        }
    }

    /**
     * Returns the text after the last slash, which is the key to look up in the node from
     * getNodeByPath; "a/b/c" gives "c".
     */
    private String getNodeNameByPath(String path) {
        int idx = path.lastIndexOf('/');
        if (idx != -1) {
            return path.substring(idx + 1);
        } else {
            return path;
        }
    }

    public String getString(String path, String def) {
        JSONObject node = getNodeByPath(mData, path);
        if (node != null) {
            return node.optString(getNodeNameByPath(path), def);
        } else {
            return def;
        }
    }

    public boolean getBoolean(String path, boolean def) {
        JSONObject node = getNodeByPath(mData, path);
        if (node != null) {
            return node.optBoolean(getNodeNameByPath(path), def);
        } else {
            return def;
        }
    }

    /**
     * optInt also returns def when the key is present but its value cannot be read as a number.
     */
    public int getInt(String path, int def) {
        JSONObject node = getNodeByPath(mData, path);
        if (node != null) {
            return node.optInt(getNodeNameByPath(path), def);
        } else {
            return def;
        }
    }

    public long getLong(String path, long def) {
        JSONObject node = getNodeByPath(mData, path);
        if (node != null) {
            return node.optLong(getNodeNameByPath(path), def);
        } else {
            return def;
        }
    }
}
