/*
 * Builds six WheelViews, one per calendar field from year to second, into the inflated options
 * layout and keeps them in wheels, indexed by the YEAR to SECOND constants. setDate turns the
 * wheels to a Calendar's fields. The year and month wheels call updateDays, so the day wheel holds
 * only the days of the picked month. getSelectedDate reads every wheel back into a Date, which the
 * submit button passes to the listener, and either button dismisses. Builder collects the options
 * the constructor reads.
 */
package tv.master.common.ui.wheelpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tv.master.common.R;
import tv.master.common.ui.wheelpicker.lib.WheelView;
import tv.master.common.ui.wheelpicker.view.BasePickerView;

/**
 * A date and time picker with up to six wheels (year, month, day, hour, minute, second; setType
 * picks which are shown). The day wheel follows the month and year, so 31 February can't be
 * picked. "确定" hands the picked moment to the listener.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    /**
     * These index into wheels and into the builder's type and labels arrays, and their order must
     * match ranges in the constructor.
     */
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final OnTimeSelectListener listener;
    private final WheelView[] wheels = new WheelView[6];
    private final Button submitButton;

    TimePickerView(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        this.decorView = builder.decorView;
        initDecorView();
        initAnimation();
        setCyclicOnLayout(true);
        LayoutInflater.from(context).inflate(R.layout.pickerview_options, contentContainer);
        ((TextView) findView(R.id.tvTitle)).setText("");
        submitButton = (Button) findView(R.id.btnSubmit);
        Button cancelButton = (Button) findView(R.id.btnCancel);
        submitButton.setText("确定");
        cancelButton.setText("取消");
        submitButton.setTextColor(defaultButtonColor);
        cancelButton.setTextColor(defaultButtonColor);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        findView(R.id.rv_topbar).setBackgroundColor(defaultTopBarBgColor);

        LinearLayout container = (LinearLayout) findView(R.id.optionspicker);
        container.setBackgroundColor(defaultOptionsBgColor);
        // Value range per wheel. The day wheel starts at 1 to 31 and is cut to the month's length
        // by the updateDays call in setDate.
        int[][] ranges = {{START_YEAR, END_YEAR}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setItems(numbers(ranges[i][0], ranges[i][1]));
            wheel.setLabel(builder.labels[i], true);
            wheel.setTextSize(builder.textSize);
            wheel.setTextColorOut(builder.textColorOut);
            wheel.setDividerVisible(builder.dividerVisible);
            // A hidden wheel still holds a value, and getSelectedDate still reads it: with the
            // seconds hidden, the result keeps the seconds set by setDate. type and labels need at
            // least six entries.
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }
        WheelView.OnItemSelectedListener daysFollow = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheel, int index) {
                updateDays();
            }
        };
        // Only year and month change a month's length. The year matters for February, which has 29
        // days in 2024 and 28 in 2023.
        wheels[YEAR].setOnItemSelectedListener(daysFollow);
        wheels[MONTH].setOnItemSelectedListener(daysFollow);
        setDate(Calendar.getInstance());
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Single digits get a leading zero only in ranges starting below 10: 0 to 59 gives
            // "00" to "59", and 1 to 12 gives "01" to "12".
            list.add(i < 10 && from < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    /**
     * Turns the wheels to the calendar's moment (years outside 1900–2100 are clamped).
     */
    public void setDate(Calendar calendar) {
        // A year of 2150 is held at 2100, which is wheel index 200.
        int year = Math.max(START_YEAR, Math.min(END_YEAR, calendar.get(Calendar.YEAR)));
        wheels[YEAR].setCurrentItem(year - START_YEAR);
        // Calendar.MONTH counts from 0, which matches the month wheel's index for "01" to "12".
        wheels[MONTH].setCurrentItem(calendar.get(Calendar.MONTH));
        // Runs before the day is set, so the day wheel already has the month's length.
        updateDays();
        wheels[DAY].setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[HOUR].setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        wheels[MINUTE].setCurrentItem(calendar.get(Calendar.MINUTE));
        wheels[SECOND].setCurrentItem(calendar.get(Calendar.SECOND));
    }

    void updateDays() {
        Calendar month = Calendar.getInstance();
        // clear() drops the current time, so only the year and month set below count.
        month.clear();
        month.set(START_YEAR + wheels[YEAR].getCurrentItem(), wheels[MONTH].getCurrentItem(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Keeps the picked day inside the new month: the 31st (index 30) in a 28-day February
        // becomes index 27, the 28th.
        int day = Math.min(wheels[DAY].getCurrentItem(), days - 1);
        wheels[DAY].setItems(numbers(1, days));
        wheels[DAY].setCurrentItem(day);
    }

    Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // After clear(), milliseconds are zero. Indices map back to values: the year is the index
        // plus 1900, the month index is Calendar's 0-based month, and the day is the index plus 1.
        // Hour, minute and second indices equal their values.
        calendar.set(START_YEAR + wheels[YEAR].getCurrentItem(), wheels[MONTH].getCurrentItem(),
                wheels[DAY].getCurrentItem() + 1, wheels[HOUR].getCurrentItem(),
                wheels[MINUTE].getCurrentItem(), wheels[SECOND].getCurrentItem());
        return calendar.getTime();
    }

    @Override
    public void onClick(View view) {
        // Only the submit button reports a date; any click, cancel included, dismisses.
        if (view == submitButton && listener != null) {
            listener.onTimeSelect(getSelectedDate(), sourceView);
        }
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * All six wheels show by default.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private boolean dividerVisible = true;
        private int textColorOut;
        private int textSize = 18;
        private ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Six flags: year, month, day, hour, minute, second.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /**
         * Units after each wheel's selected value, in the order of setType.
         */
        public Builder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
            this.labels = new String[]{year, month, day, hours, minutes, seconds};
            return this;
        }

        public Builder setDividerVisible(boolean visible) {
            this.dividerVisible = visible;
            return this;
        }

        public Builder setTextColorOut(int color) {
            this.textColorOut = color;
            return this;
        }

        /**
         * Wheel text size in sp.
         */
        public Builder setTextSize(int sp) {
            this.textSize = sp;
            return this;
        }

        /**
         * Where the picker is attached; null means the activity's content view.
         */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
