/*
 * Stands in for the Huawei push SDK's PushReceiver (push is not rebuilt here): the kinds of event
 * a push receiver is told about.
 */
package com.huawei.android.pushagent;

public class PushReceiver {
    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }
}
