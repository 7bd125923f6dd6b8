/*
 * Stands in for the Tencent IM SDK's TIMImageElem (the IM cloud can't be had; see ImCloud): an
 * image sent from a local file (its path); once sent, the cloud lists the image's sizes.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMElem {
    private String path;
    /** 0 sends the original file, 1 a compressed one. */
    private int level = 1;
    final List<TIMImage> images = new ArrayList<>();

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<TIMImage> getImageList() {
        return new ArrayList<>(images);
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }

    @Override
    TIMElem copy() {
        TIMImageElem e = new TIMImageElem();
        e.level = level;
        e.images.addAll(images);
        return e;
    }
}
