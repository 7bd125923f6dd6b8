/*
 * Describes one keyword entry (an int id, a user-or-area string, the word itself and an int level)
 * as a JCE struct; UpKeywordReq carries these in its vUps list. writeTo encodes tags 0 to 3 and
 * skips either string when it is null, and readFrom decodes the same tags. equals compares all
 * four fields.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UpKeyword extends JceStruct implements Cloneable {

    /**
     * Written at tag 0 and compared first by equals.
     */
    public int iId = 0;

    /**
     * 用户、区域
     */
    public String sUserArea = "";

    /**
     * 关键词
     */
    public String sWord = "";

    /**
     * 级别
     */
    public int iLv = 0;

    public String className() {
        return "MaiMai.UpKeyword";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.UpKeyword";
    }

    public UpKeyword() {
    }

    /**
     * Assigns all four values as given. Null strings are kept here, and writeTo drops them from
     * the output.
     */
    public UpKeyword(int iId, String sUserArea, String sWord, int iLv) {
        this.iId = iId;
        this.sUserArea = sUserArea;
        this.sWord = sWord;
        this.iLv = iLv;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            UpKeyword t = (UpKeyword) o;
            return (JceUtil.equals(iId, t.iId)) &&
                    (JceUtil.equals(sUserArea, t.sUserArea)) &&
                    (JceUtil.equals(sWord, t.sWord)) &&
                    (JceUtil.equals(iLv, t.iLv));
        }
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false); // impossible
        }


        return o;

    }

    /**
     * Writes go in ascending tag order 0 to 3, the same order readFrom uses. iId and iLv are
     * written even when they are zero.
     */
    @Override
    public void writeTo(com.duowan.taf.jce.JceOutputStream _os) {
        _os.write(iId, 0);
        if (null != sUserArea) {
            _os.write(sUserArea, 1);
        }
        if (null != sWord) {
            _os.write(sWord, 2);
        }
        _os.write(iLv, 3);
    }

    /**
     * Reads tags 0 to 3 back into the four fields, each marked as not required by the false
     * argument.
     */
    @Override
    public void readFrom(com.duowan.taf.jce.JceInputStream _is) {
        this.iId = _is.read(iId, 0, false);
        this.sUserArea = _is.readString(1, false);
        this.sWord = _is.readString(2, false);
        this.iLv = _is.read(iLv, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(iId, "iId");
        _ds.display(sUserArea, "sUserArea");
        _ds.display(sWord, "sWord");
        _ds.display(iLv, "iLv");
    }

}
