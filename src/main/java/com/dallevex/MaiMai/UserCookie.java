/*
 * Holds a long id, two string-to-string maps and one string, encoded under tags 0 to 3. writeTo
 * always writes the long and writes each map or the string only when it is non-null. readFrom
 * reads all four tags as optional. For each map, readFrom lazily builds a static one-entry map
 * whose String key and value tell the stream which key and value types to decode. These samples
 * are shared across instances and built once each. display and equals cover the same four fields
 * in tag order.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class UserCookie extends JceStruct implements Cloneable {
    /**
     * A sample map holding a single String-to-String entry. The stream reads its key and value
     * types to decode tag 2; its contents are never returned as data by this code.
     */
    static Map<String, String> cachedMHYCookieMap;
    static Map<String, String> cachedMYYCookieMap;
    /**
     * Written unconditionally at tag 0. On read it keeps its prior value if the tag is missing.
     */
    public long lUid = 0;
    public Map<String, String> mYYCookieMap = null;
    public Map<String, String> mHYCookieMap = null;
    public String sIpCookie = "";

    public String className() {
        return "MaiMai.UserCookie";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.UserCookie";
    }

    public UserCookie() {
    }

    public UserCookie(long lUid, Map<String, String> mYYCookieMap, Map<String, String> mHYCookieMap, String sIpCookie) {
        this.lUid = lUid;
        this.mYYCookieMap = mYYCookieMap;
        this.mHYCookieMap = mHYCookieMap;
        this.sIpCookie = sIpCookie;
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserCookie t = (UserCookie) o;
        // All four fields must match. The && chain stops at the first mismatch, so later fields
        // are not compared once one differs.
        if (!(JceUtil.equals(this.lUid, t.lUid) && JceUtil.equals(this.mYYCookieMap, t.mYYCookieMap) && JceUtil.equals(this.mHYCookieMap, t.mHYCookieMap) && JceUtil.equals(this.sIpCookie, t.sIpCookie))) {
            result = false;
        }
        return result;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A long can't be null, so tag 0 appears in every encoded cookie, even when the id is 0.
        _os.write(this.lUid, 0);
        // Null maps are skipped rather than written as empty maps, so the reader sees no tag 1 or
        // tag 2 for them.
        if (this.mYYCookieMap != null) {
            _os.write(this.mYYCookieMap, 1);
        }
        if (this.mHYCookieMap != null) {
            _os.write(this.mHYCookieMap, 2);
        }
        if (this.sIpCookie != null) {
            _os.write(this.sIpCookie, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.lUid = _is.read(this.lUid, 0, false);
        // The sample map is built once, and one entry is put in so that the stream has a key and a
        // value to take types from. An empty map would carry no type information.
        if (cachedMYYCookieMap == null) {
            cachedMYYCookieMap = new HashMap<>();
            cachedMYYCookieMap.put("", "");
        }
        // The raw Map cast matches the untyped return of the stream's map read; the entries
        // decoded are expected to be strings.
        this.mYYCookieMap = (Map) _is.read(cachedMYYCookieMap, 1, false);
        if (cachedMHYCookieMap == null) {
            cachedMHYCookieMap = new HashMap<>();
            cachedMHYCookieMap.put("", "");
        }
        // Tag 2 uses its own sample map. The two maps share a type, but each tag is decoded
        // independently.
        this.mHYCookieMap = (Map) _is.read(cachedMHYCookieMap, 2, false);
        // The string at tag 3 is optional, mirroring the null check in writeTo.
        this.sIpCookie = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUid, "lUid");
        // Maps are passed to the displayer whole, and it renders their entries at the given level.
        _ds.display(this.mYYCookieMap, "mYYCookieMap");
        _ds.display(this.mHYCookieMap, "mHYCookieMap");
        _ds.display(this.sIpCookie, "sIpCookie");
    }
}
