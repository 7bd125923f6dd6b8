/*
 * Carries an other-login notice made of a time value at Jce tag 0 and a GUID string at tag 1.
 * writeTo always writes iTime and writes sGuid only when it is non-null. readFrom reads the time
 * with its current value as the default, then reads the string by tag with no default. equals
 * compares both fields, and display prints them for debugging.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 异地登录消息
public final class OtherLoginNotify extends JceStruct implements Cloneable {
    public int iTime = 0;
    /**
     * Starts empty, so a new notice still writes tag 1; setting it to null leaves the tag out.
     */
    public String sGuid = "";

    public String className() {
        return "MaiMai.OtherLoginNotify";
    }


    public OtherLoginNotify() {
    }

    public OtherLoginNotify(int iTime, String sGuid) {
        this.iTime = iTime;
        this.sGuid = sGuid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        OtherLoginNotify o = (OtherLoginNotify) obj;
        return JceUtil.equals(iTime, o.iTime) && JceUtil.equals(sGuid, o.sGuid);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Written in tag order, 0 then 1, matching the order in readFrom.
        _os.write(iTime, 0);
        if (null != sGuid) {
            _os.write(sGuid, 1);
        }
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.OtherLoginNotify";
    }

    public void readFrom(JceInputStream _is) {
        iTime = _is.read(iTime, 0, false);
        // The string is read without a default, so sGuid is overwritten with whatever the reader
        // returns for tag 1.
        sGuid = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iTime, "iTime");
        _ds.display(sGuid, "sGuid");
    }

}
