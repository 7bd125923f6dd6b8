/*
 * Carries a tId, a list of UsrPhoto to add and a list of Integer to remove, and serialises them
 * under JCE tags 0, 1 and 2. writeTo skips any null field, while readFrom reads all three tags as
 * optional, passing static template objects so the stream knows each field's type. equals and
 * display walk the fields in the same order as the tags, and a new field needs a matching tag in
 * both writeTo and readFrom.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class EditPhotoListReq extends JceStruct implements Cloneable {

    public UserId tId = null;
    public ArrayList<UsrPhoto> vAddPhotos = null;
    public ArrayList<Integer> vDelPhotos = null;

    public EditPhotoListReq(UserId tId, ArrayList<UsrPhoto> vAddPhotos, ArrayList<Integer> vDelPhotos) {
        this.tId = tId;
        this.vAddPhotos = vAddPhotos;
        this.vDelPhotos = vDelPhotos;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (null == object) {
            return false;
        } else if (this.getClass() != object.getClass()) {
            return false;
        } else {
            EditPhotoListReq other = (EditPhotoListReq) object;
            return JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.vAddPhotos, other.vAddPhotos) && JceUtil.equals(this.vDelPhotos, other.vDelPhotos);
        }
    }

    @Override
    public int hashCode() {
        // Prints a stack trace and returns 0 on every call, whatever the field values are.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object cloned = null;
        try {
            // The copy is shallow: tId and both lists are shared with the original, so changing
            // one list changes it in both.
            cloned = super.clone();
        } catch (CloneNotSupportedException exception) {
            assert false;
        }

        return cloned;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        // Each field is written only when non-null, so a request with all three fields null makes
        // writeTo emit nothing.
        if (null != this.tId) {
            output.write(this.tId, 0);
        }

        if (null != this.vAddPhotos) {
            output.write(this.vAddPhotos, 1);
        }

        if (null != this.vDelPhotos) {
            output.write(this.vDelPhotos, 2);
        }

    }

    static UserId cache_tId;
    static ArrayList<UsrPhoto> cache_vAddPhotos;
    static ArrayList<Integer> cache_vDelPhotos;

    @Override
    public void readFrom(JceInputStream input) {
        // cache_tId is a blank UserId used only as a type template for tag 0; it is created once
        // and shared across instances.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }

        this.tId = (UserId) input.read(cache_tId, 0, false);
        if (cache_vAddPhotos == null) {
            // The single UsrPhoto in this template list marks the element type the reader must
            // decode for tag 1.
            cache_vAddPhotos = new ArrayList();
            UsrPhoto photo = new UsrPhoto();
            cache_vAddPhotos.add(photo);
        }

        this.vAddPhotos = (ArrayList<UsrPhoto>) input.read(cache_vAddPhotos, 1, false);
        // cache_vDelPhotos holds one Integer so tag 2 is decoded as a list of Integer.
        if (cache_vDelPhotos == null) {
            cache_vDelPhotos = new ArrayList();
            Integer element = Integer.valueOf(0);
            cache_vDelPhotos.add(element);
        }

        this.vDelPhotos = (ArrayList<Integer>) input.read(cache_vDelPhotos, 2, false);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.tId, "tId");
        displayer.display(this.vAddPhotos, "vAddPhotos");
        displayer.display(this.vDelPhotos, "vDelPhotos");
    }

    public EditPhotoListReq() {
    }

    public String className() {
        return "MaiMai.EditPhotoListReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.EditPhotoListReq";
    }
}
