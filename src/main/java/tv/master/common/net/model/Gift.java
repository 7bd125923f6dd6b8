package tv.master.common.net.model;

import java.io.Serializable;

/**
 * One gift of the catalogue: its id, price and picture URLs (grid, big, animation frames, thumbnail).
 */
public class Gift implements Serializable {
    private int gid;
    private int money;
    private String gUrl;
    private String bUrl;
    private String dUrl;
    private String tUrl;

    public int getGid() {
        return gid;
    }

    public int getMoney() {
        return money;
    }

    public String getgUrl() {
        return gUrl;
    }

    public String getbUrl() {
        return bUrl;
    }

    public String getdUrl() {
        return dUrl;
    }

    public String gettUrl() {
        return tUrl;
    }
}
