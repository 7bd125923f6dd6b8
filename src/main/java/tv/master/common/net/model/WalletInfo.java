package tv.master.common.net.model;

import java.io.Serializable;

/**
 * A user's wallet: the coin balance.
 */
public class WalletInfo implements Serializable {
    private long amount;

    public long getAmount() {
        return amount;
    }
}
