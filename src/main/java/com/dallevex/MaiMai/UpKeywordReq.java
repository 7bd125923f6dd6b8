/*
 * Bundles one keyword adjustment request: a request id plus three lists holding new entries
 * (AddKeyword), changed entries (UpKeyword) and ids to delete. writeTo puts iReqId at tag 0 and
 * each non-null list at tag 1, 2 or 3. readFrom decodes the lists through three static prototype
 * lists that are built on first use and shared by all instances. equals compares the id and then
 * the three lists in order.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 调整关键词请求
 */
public final class UpKeywordReq extends JceStruct implements Cloneable {

    /**
     * 消息请求ID
     */
    public int iReqId = 0;

    /**
     * 新增的关键词
     */
    public ArrayList<AddKeyword> vAdds = null;

    /**
     * 变更的关键词
     */
    public ArrayList<UpKeyword> vUps = null;

    /**
     * 删除的id
     */
    public ArrayList<Integer> vDels = null;

    public String className() {
        return "MaiMai.UpKeywordReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.UpKeywordReq";
    }

    public UpKeywordReq() {
    }

    /**
     * Stores the list references as passed rather than copies, so later changes to a caller's list
     * show up in this request and in its encoding.
     */
    public UpKeywordReq(int iReqId, ArrayList<AddKeyword> vAdds, ArrayList<UpKeyword> vUps,
                        ArrayList<Integer> vDels) {
        this.iReqId = iReqId;
        this.vAdds = vAdds;
        this.vUps = vUps;
        this.vDels = vDels;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            UpKeywordReq t = (UpKeywordReq) o;
            return (JceUtil.equals(iReqId, t.iReqId)) &&
                    (JceUtil.equals(vAdds, t.vAdds)) &&
                    (JceUtil.equals(vUps, t.vUps)) &&
                    (JceUtil.equals(vDels, t.vDels));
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
     * A null list leaves its tag out of the output. An empty but non-null list still passes the
     * check and is written.
     */
    @Override
    public void writeTo(com.duowan.taf.jce.JceOutputStream _os) {
        _os.write(iReqId, 0);
        if (null != vAdds) {
            _os.write(vAdds, 1);
        }
        if (null != vUps) {
            _os.write(vUps, 2);
        }
        if (null != vDels) {
            _os.write(vDels, 3);
        }
    }

    /**
     * Each cache holds one element of its list's type (a default AddKeyword, a default UpKeyword,
     * or the Integer 0), which tells the stream what to build for tags 1 to 3.
     */
    static ArrayList<AddKeyword> cache_vAdds;
    static ArrayList<UpKeyword> cache_vUps;
    static ArrayList<Integer> cache_vDels;

    @Override
    public void readFrom(com.duowan.taf.jce.JceInputStream _is) {
        this.iReqId = _is.read(iReqId, 0, false);
        // The same lazy setup repeats for each list. A cache stays set once built, so only the
        // first readFrom call pays for creating the prototype objects.
        if (null == cache_vAdds) {
            cache_vAdds = new ArrayList<AddKeyword>();
            AddKeyword tmp = new AddKeyword();
            cache_vAdds.add(tmp);
        }
        this.vAdds = (ArrayList<AddKeyword>) _is.read(cache_vAdds, 1, false);
        if (null == cache_vUps) {
            cache_vUps = new ArrayList<UpKeyword>();
            UpKeyword tmp = new UpKeyword();
            cache_vUps.add(tmp);
        }
        this.vUps = (ArrayList<UpKeyword>) _is.read(cache_vUps, 2, false);
        if (null == cache_vDels) {
            cache_vDels = new ArrayList<Integer>();
            Integer tmp = 0;
            cache_vDels.add(tmp);
        }
        this.vDels = (ArrayList<Integer>) _is.read(cache_vDels, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(iReqId, "iReqId");
        _ds.display(vAdds, "vAdds");
        _ds.display(vUps, "vUps");
        _ds.display(vDels, "vDels");
    }

}
