/*
 * Stands in for the Xiaomi push SDK's MiPushMessage (push is not rebuilt here): a pushed message.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String title;
    private String description;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }
}
