/*
 * Event types sent on the event bus; only UidEvent carries data, the owner uid a tap asks to
 * enter.
 */
package com.dallevex.keke.module.floatwindow;

public class FloatMessages {


    public static class ShowEvent{
    }

    public static class RefreshEvent{
    }

    public static class CloseEvent{
    }

    public static class UidEvent {
        public long uid;

        public UidEvent(long uid) {
            this.uid = uid;
        }
    }
}
