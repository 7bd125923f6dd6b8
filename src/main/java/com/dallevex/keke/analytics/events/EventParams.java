/*
 * An analytics event carrying a key string and a value string alongside the inherited status; the
 * constructor resets status to DEFAULT_STATUS, which is zero.
 */
package com.dallevex.keke.analytics.events;

public class EventParams extends EventBase {

    private String key;

    private String value;


    public EventParams() {
        reset();
    }

    private void reset(){
        setStatus(DEFAULT_STATUS);
    }



    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
