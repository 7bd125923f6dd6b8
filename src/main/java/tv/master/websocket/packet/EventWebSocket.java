package tv.master.websocket.packet;

/**
 * Events of the tube's connection, posted on EventBus.
 */
public class EventWebSocket {

    /** A connection step for the reports: 0 connecting, 1 connected, 2 error (with its message). */
    public static class ReportData {
        public final int eventId;
        public final String msg;

        public ReportData(int eventId, String msg) {
            this.eventId = eventId;
            this.msg = msg;
        }
    }
}
