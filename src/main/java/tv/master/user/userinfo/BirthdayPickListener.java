/*
 * Receives the date chosen in the birthday wheel and stores it in userInfo.iBirthday as an int
 * through DateConverter. It then refreshes the birthday cell and sends the updated userInfo with
 * Ark.send.
 */
package tv.master.user.userinfo;

import android.view.View;

import com.duowan.ark.Ark;

import java.util.Date;

import tv.master.common.ui.wheelpicker.TimePickerView;
import tv.master.common.ui.wheelpicker.util.DateConverter;
import tv.master.user.login.LoginInterface;

class BirthdayPickListener implements TimePickerView.OnTimeSelectListener {
    final UserInfoActivity activity;

    BirthdayPickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        Date currentTime = new Date();
        // A date later than now is clamped to the current time, so the stored birthday is never in
        // the future.
        if (date.compareTo(currentTime) > 0) {
            activity.userInfo.iBirthday = DateConverter.toDateInt(currentTime);
        } else {
            activity.userInfo.iBirthday = DateConverter.toDateInt(date);
        }
        // formatBirthday reads the int's text as yyyyMMdd, so 19980101 is shown as 1998/01/01.
        activity.birthdayCell.setContent(UserInfoActivity.formatBirthday(activity.userInfo.iBirthday + ""));
        Ark.send(new LoginInterface.UserInfoEvent(activity.userInfo));
    }
}
