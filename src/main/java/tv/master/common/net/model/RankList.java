/*
 * Wraps the list of RankInfo entries from a rank response; the list is stored and returned as
 * given.
 */
package tv.master.common.net.model;

import java.io.Serializable;
import java.util.List;

public class RankList implements Serializable {
    private List<RankInfo> dataList;

    public List<RankInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<RankInfo> dataList) {
        this.dataList = dataList;
    }
}
