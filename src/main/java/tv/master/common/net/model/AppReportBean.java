package tv.master.common.net.model;

import java.io.Serializable;

/**
 * One operation report of the app: the event type, its keyword, code and message, and the user.
 */
public class AppReportBean implements Serializable {
    private String type;
    private String keyword;
    private String code;
    private String msg;
    private long uid;

    public void setType(String type) {
        this.type = type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
