/*
 * Wraps the list of RechargeInfo products; the getter returns the stored list directly, which is
 * null until set.
 */
package tv.master.common.net.model;

import java.io.Serializable;
import java.util.List;

public class RechargeList implements Serializable {
    private List<RechargeInfo> rechargeProductList;

    public List<RechargeInfo> getRechargeProductList() {
        return rechargeProductList;
    }

    public void setRechargeProductList(List<RechargeInfo> rechargeProductList) {
        this.rechargeProductList = rechargeProductList;
    }
}
