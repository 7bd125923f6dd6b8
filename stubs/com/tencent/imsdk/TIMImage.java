/*
 * Stands in for the Tencent IM SDK's TIMImage (the IM cloud can't be had; see ImCloud): one size of
 * a sent image, kept by the cloud, with its id and URL; getImage downloads it to a file.
 */
package com.tencent.imsdk;

import java.io.File;

public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String url;
    private final File stored;

    TIMImage(TIMImageType type, String uuid, String url, File stored) {
        this.type = type;
        this.uuid = uuid;
        this.url = url;
        this.stored = stored;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public void getImage(String path, TIMCallBack callback) {
        ImCloud.get().download(stored, path, callback);
    }
}
