package tv.master.common.net.model;

import java.io.Serializable;

/**
 * Body of every JSON API request: the signature, the caller's identity (pub) and the call's data.
 */
public class HttpRequest<T> implements Serializable {
    private String sign;
    private Pub pub;
    private T data;

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPub(Pub pub) {
        this.pub = pub;
    }

    public void setData(T data) {
        this.data = data;
    }
}
