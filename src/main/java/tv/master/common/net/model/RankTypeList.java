/*
 * Holds two RankInfo lists, richList and attractionList, plus a version number, as plain fields
 * with accessors that do no copying or checking.
 */
package tv.master.common.net.model;

import java.io.Serializable;
import java.util.List;

public class RankTypeList implements Serializable {
    private List<RankInfo> richList;
    private List<RankInfo> attractionList;
    /**
     * Defaults to 0 when never set, while both lists default to null.
     */
    private long           version;

    public List<RankInfo> getRichList() {
        return richList;
    }

    public void setRichList(List<RankInfo> richList) {
        this.richList = richList;
    }

    public List<RankInfo> getAttractionList() {
        return attractionList;
    }

    public void setAttractionList(List<RankInfo> attractionList) {
        this.attractionList = attractionList;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
