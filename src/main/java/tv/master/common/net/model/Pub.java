package tv.master.common.net.model;

import java.io.Serializable;

/**
 * The caller's identity sent with a JSON API request: app, device, address, uid, ticket and its type, version.
 */
public class Pub implements Serializable {
    private String app;
    private String deviceId;
    private String ip;
    private long lUid;
    private String ticket;
    private String ticket_type;
    private String version;

    public void setApp(String app) {
        this.app = app;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setlUid(long lUid) {
        this.lUid = lUid;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
