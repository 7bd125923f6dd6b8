/*
 * Formats second-based message timestamps into chat labels, and checks or produces yyyy-MM-dd
 * dates. formatMessageTime moves a calendar back from today's midnight to find the first boundary
 * the message falls after. formatRelativeTime measures the gap from now in seconds. Each call
 * builds new SimpleDateFormat objects, so no formatter is shared between calls.
 */
package tv.master.module.im.utils;

import android.text.format.DateFormat;

import com.duowan.ark.app.BaseApp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 将消息时间格式化为显示文案
     */
    public static String formatMessageTime(long timestamp) {
        boolean is24H = DateFormat.is24HourFormat(BaseApp.gContext);
        if (timestamp == 0) {
            return "";
        }
        int hour;
        Calendar c = Calendar.getInstance();
        Calendar mCalendar = Calendar.getInstance();
        // Timestamps are in seconds, so they are scaled to milliseconds; 0 has already been mapped
        // to an empty string.
        mCalendar.setTimeInMillis(timestamp * 1000l);
        Date msgData = mCalendar.getTime();
        // A time that is not earlier than now, such as one from clock skew, falls back to the full
        // date.
        if (!c.after(mCalendar)) {
            return (new SimpleDateFormat("yyyy/MM/dd")).format(msgData);
        }

        // 当天

        c.set(Calendar.HOUR_OF_DAY, 0);
        // c becomes today's midnight; later steps move it back and test before, so a message
        // counts for a bucket only if it is strictly after that bucket's start.
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (c.before(mCalendar)) {
            String msgH = new SimpleDateFormat("HH:mm").format(msgData);
            hour = Integer.valueOf(msgH.substring(0, msgH.indexOf(":")));
            // In 12-hour mode, hours 0-11 get the morning prefix with HH:mm and later hours the
            // afternoon prefix with h:mm. Example: 14:05 gives the afternoon prefix and 2:05.
            return is24H ? new SimpleDateFormat("HH:mm").format(msgData) : hour<12? "上午"+new SimpleDateFormat("HH:mm").format(msgData) : "下午"+new SimpleDateFormat("h:mm").format(msgData);
        }
        // 昨天
        c.add(Calendar.DATE, -1);
        // c is now yesterday's midnight, so this bucket covers all of yesterday.
        if (c.before(mCalendar)) {
            return "昨天 " + new SimpleDateFormat("HH:mm").format(msgData);
        }
//二天前 显示星期几
        c.add(Calendar.DATE, -5);
        // c is now six days before today's midnight, so messages from two to six days ago show the
        // weekday name and older ones the full date.
        if (c.before(mCalendar)) {
            return new SimpleDateFormat("EEEE").format(msgData);
        }

        // 其他
        return (new SimpleDateFormat("yyyy/MM/dd")).format(msgData);
    }

    /**
     * 对相对时间进行格式化,返回一定长度的中文字符串,如:刚刚等
     */
    public static String formatRelativeTime(long timestamp) {
        if (timestamp == 0) {
            return "";
        }
        try {
            long currentTimeMillsOfSecond = System.currentTimeMillis() / 1000;
            // Example: a timestamp 3,700 seconds old is not under 3,600, so it gives 3700 / 60 /
            // 60 = 1 hour ago. A week or more is capped at the 7-day label, and a future timestamp
            // gives a negative lag and the just-now label.
            long timeLag = currentTimeMillsOfSecond - timestamp;
            if (timeLag < 60) {
                return "刚刚";
            } else if (timeLag < 60 * 60) {
                return timeLag / 60 + "分钟前";
            } else if (timeLag < 60 * 60 * 24) {
                return timeLag / 60 / 60 + "小时前";
            } else if (timeLag < 60 * 60 * 24 * 7) {
                return timeLag / 60 / 60 / 24 + "天前";
            } else {
                return "7天前";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 判断日期是否已经过期
     * @param date 只能传入yyyy-MM-dd格式
     * @return true :过期了
     *         false ：没有过期
     */
    public static boolean isDatePassed(String date) {
        boolean isPast = false;
        // Padding to the day's last second means the date counts as passed only after 23:59:59 of
        // that day; unparseable input is logged and returns false.
        date = date + " 23:59:59";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date today = new java.util.Date();
            java.util.Date datePassed = sdf.parse(date);
            isPast = today.after(datePassed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPast;
    }
    /**
     * 获取当前日期
     */
    public static String getToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date today = new java.util.Date();
        return sdf.format(today);
    }
}
