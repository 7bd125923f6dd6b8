/*
 * Plain holder classes grouped in one place: a labelled time range, a single timestamp, and two
 * empty marker classes that carry no data.
 */
package tv.master.common.base;

public class DataHolders {

    public static class TimeRange {

        public String label;
        public long startTime;
        public long endTime;


        /**
         * Arguments are stored in the order start, end, label, with no check that start is before
         * end.
         */
        public TimeRange(long oneMonthAgo, long currentTime, String timeLabel) {
            startTime = oneMonthAgo;
            endTime = currentTime;
            label = timeLabel;
        }
    }

    public static class TimeStamp {
        public TimeStamp(long currentTime) {
            time = currentTime;
        }

        public long time;
    }

    public static class EmptyState{

    }
    public static class EmptyEvent {
    }
}
