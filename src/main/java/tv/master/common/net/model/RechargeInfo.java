package tv.master.common.net.model;

import java.io.Serializable;

/**
 * One recharge product: its id, price (in cents) and the coins it gives.
 */
public class RechargeInfo implements Serializable {
    private int productId;
    private long cost;
    private long currency;
    /** 2 marks the entry where the user types an amount of their own. */
    private int type;

    public int getProductId() {
        return productId;
    }

    public long getCost() {
        return cost;
    }

    public long getCurrency() {
        return currency;
    }

    public int getType() {
        return type;
    }
}
