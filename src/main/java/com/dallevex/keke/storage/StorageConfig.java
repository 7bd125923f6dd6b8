/*
 * Constants for local storage paths, plus shared keys, states, a count and modes. getImageDir
 * appends "/keke/img/" to the external storage root path, so a root of "/sdcard" yields
 * "/sdcard/keke/img/".
 */
package com.dallevex.keke.storage;

import android.os.Environment;

public class StorageConfig {
    public static final String ROOT_DIR = "/keke/";
    public static final String IMAGE_DIR = ROOT_DIR + "img/";

    public static String getImageDir() {
        return Environment.getExternalStorageDirectory().getPath() + IMAGE_DIR;
    }

    public static final String SCHEME_ROOM_ID_KEY = "keke_scheme_room_id";

    public static final int STATE_NONE = 0;
    public static final int STATE_ACTIVE = 1;

    public static final int MAX_COUNT = 20;

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALT = 1;
}
