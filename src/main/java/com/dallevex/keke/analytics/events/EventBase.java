/*
 * Base for analytics event objects, holding an integer status that starts at zero.
 */
package com.dallevex.keke.analytics.events;

public class EventBase {

    public static final int DEFAULT_STATUS = 0;


    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
