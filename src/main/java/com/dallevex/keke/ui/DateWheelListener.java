package com.dallevex.keke.ui;

import com.duowan.ark.util.Logger;
import com.dallevex.keke.ui.wheelview.OnWheelChangedListener;
import com.dallevex.keke.ui.wheelview.WheelView;

/**
 * Follows the date wheel of a {@link DateTimePicker}, logging the day chosen.
 */
class DateWheelListener implements OnWheelChangedListener {
    final DateTimePicker picker;

    DateWheelListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        Logger.debug("DateTimePicker", "date picked: %tF", picker.getCurrentSelectCalendar());
    }
}
