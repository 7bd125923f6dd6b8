package tv.master.common.net.model;

import java.io.Serializable;

/**
 * The room type that a typed word matches: the matched name and the type id.
 */
public class RoomTypeMatch implements Serializable {
    private String match;
    private int type;

    public String getMatch() {
        return match;
    }

    public int getType() {
        return type;
    }
}
