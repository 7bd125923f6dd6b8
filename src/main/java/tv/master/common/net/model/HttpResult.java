/*
 * Generic response wrapper: numeric code, message text and a typed data payload.
 */
package tv.master.common.net.model;

import java.io.Serializable;

public class HttpResult<T> implements Serializable {
    public int code;
    public String message;
    public T data;
}
