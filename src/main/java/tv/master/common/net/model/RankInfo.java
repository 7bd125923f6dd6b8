package tv.master.common.net.model;

import java.io.Serializable;

/**
 * One row of a ranking: its place, the user and the amount.
 */
public class RankInfo implements Serializable {
    private int order;
    private long lUid;
    private String nick;
    private String sUrl;
    private long money;

    public int getOrder() {
        return order;
    }

    public long getlUid() {
        return lUid;
    }

    public String getNick() {
        return nick;
    }

    public String getsUrl() {
        return sUrl;
    }

    public long getMoney() {
        return money;
    }
}
