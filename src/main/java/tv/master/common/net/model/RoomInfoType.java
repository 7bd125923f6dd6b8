package tv.master.common.net.model;

import java.io.Serializable;

/**
 * Answer of the all-room-types call; the app reads none of its fields (the room types it shows
 * come from the JCE getRoomType function).
 */
public class RoomInfoType implements Serializable {
}
