/*
 * Lays out three wheels (a date wheel and cyclic hour and minute wheels) and turns their positions
 * into a Calendar and back. Each date position is a day offset from baseCalendar, with
 * CENTER_INDEX standing for that day. The wheels are found and given adapters in onFinishInflate,
 * so the get and set methods need inflation to have finished first.
 */
package com.dallevex.keke.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.dallevex.keke.ui.wheelview.WheelView;
import com.dallevex.keke.ui.wheelview.adapter.AbstractWheelAdapter;
import com.dallevex.keke.ui.wheelview.adapter.NumericWheelAdapter;
import com.dallevex.keke.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePicker extends LinearLayout {

    /**
     * Captured once, when the view is built, and never changed. Date labels, reads and writes all
     * measure from it.
     */
    private final Calendar baseCalendar = Calendar.getInstance();
    // Date wheel position that stands for today
    private static final int CENTER_INDEX = 66666;

    private WheelView dateWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    /**
     * Makes a label for each date wheel position by adding (index - CENTER_INDEX) days to
     * baseCalendar.
     */
    class DateWheelAdapter extends AbstractWheelAdapter {

        SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日");

        protected DateWheelAdapter(Context context) {
            super(context);
        }

        @Override
        protected CharSequence getItemText(int index) {
            if (index == CENTER_INDEX) {
                return BaseApp.gContext.getString(R.string.str_today);
            }
            // Cloned so that adding days leaves the shared baseCalendar untouched.
            Calendar calendar = (Calendar) baseCalendar.clone();
            calendar.add(Calendar.DATE, index - CENTER_INDEX);
            StringBuilder dateBuilder = new StringBuilder();
            // The year is shown only when it differs from the base year. For example, if the base
            // is 31 December, position 66667 falls in the next year and gets the full
            // year-month-day pattern.
            if (calendar.get(Calendar.YEAR) == baseCalendar.get(Calendar.YEAR)) {
                dateBuilder.append(monthDayFormat.format(calendar.getTime()));
            } else {
                dateBuilder.append(fullDateFormat.format(calendar.getTime()));
            }
            // Two spaces separate the date from the weekday label.
            dateBuilder.append("  ").append(getChineseWeekday(calendar.get(Calendar.DAY_OF_WEEK)));
            return dateBuilder.toString();
        }

        @Override
        public int getItemsCount() {
            // The wheel is in effect unbounded. Because today sits at 66666, about that many days
            // back can be reached, and far more forward.
            return Integer.MAX_VALUE;
        }
    }

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Seconds and milliseconds stay as they were in baseCalendar, because only the day, hour and
     * minute are changed.
     */
    public Calendar getCurrentSelectCalendar() {
        Calendar calendar = (Calendar) baseCalendar.clone();
        calendar.add(Calendar.DATE, dateWheel.getCurrentItem() - CENTER_INDEX);
        calendar.set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
        calendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
        return calendar;
    }

    public void setCurrentSelectCalendar(Calendar calendar) {
        // The day offset becomes a wheel position. For example, an offset of -2 gives 66664.
        int offDays = DateUtils.daysBetween(baseCalendar.getTimeInMillis(), calendar.getTimeInMillis());
        // A negative position would have no item, so in that case the date wheel keeps its current
        // day while hour and minute are still set.
        if (CENTER_INDEX + offDays >= 0) {
            dateWheel.setCurrentItem(CENTER_INDEX + offDays);
        }
        hourWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY) % 60);
        minuteWheel.setCurrentItem(calendar.get(Calendar.MINUTE) % 60);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The wheels exist only after this inflate, so setupWheels must come after it.
        LayoutInflater.from(getContext()).inflate(R.layout.date_time_picker, this);
        setupWheels();
    }

    private void setupWheels() {
        dateWheel = (WheelView) findViewById(R.id.wl_ymd);
        hourWheel = (WheelView) findViewById(R.id.wl_hour);
        minuteWheel = (WheelView) findViewById(R.id.wl_min);

        DateWheelAdapter dateWheelAdapter = new DateWheelAdapter(getContext());
        dateWheel.setViewAdapter(dateWheelAdapter);
        dateWheelAdapter.setTextSize(18);
        // Starts the date wheel on today, the base day.
        dateWheel.setCurrentItem(CENTER_INDEX);
        dateWheel.addChangingListener(new DateWheelListener(this));

        NumericWheelAdapter hourWheelAdapter = new NumericWheelAdapter(getContext(), 0, 23, "%02d");
        hourWheelAdapter.setLabel("");
        hourWheelAdapter.setTextSize(18);
        hourWheel.setViewAdapter(hourWheelAdapter);
        hourWheel.setCyclic(true);

        NumericWheelAdapter secondWheelAdapter = new NumericWheelAdapter(getContext(), 0, 59, "%02d");
        secondWheelAdapter.setLabel("");
        secondWheelAdapter.setTextSize(18);
        minuteWheel.setViewAdapter(secondWheelAdapter);
        minuteWheel.setCyclic(true);

        // Starts the hour and minute wheels on the hour and minute of baseCalendar.
        hourWheel.setCurrentItem(baseCalendar.get(Calendar.HOUR_OF_DAY) % 60);
        minuteWheel.setCurrentItem(baseCalendar.get(Calendar.MINUTE) % 60);
    }

    /**
     * Turns a Calendar day-of-week constant into a short weekday label. Any value outside SUNDAY
     * to SATURDAY gives null.
     */
    public static String getChineseWeekday(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                return "周日";
            case Calendar.MONDAY:
                return "周一";
            case Calendar.TUESDAY:
                return "周二";
            case Calendar.WEDNESDAY:
                return "周三";
            case Calendar.THURSDAY:
                return "周四";
            case Calendar.FRIDAY:
                return "周五";
            case Calendar.SATURDAY:
                return "周六";
            default:
                return null;
        }
    }
}
