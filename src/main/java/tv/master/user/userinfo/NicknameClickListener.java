/*
 * A click on the nickname view in SetUserActivity only reports a statistics event with an empty
 * label. It opens no editor and leaves userInfo unchanged.
 */
package tv.master.user.userinfo;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;

class NicknameClickListener implements View.OnClickListener {
    final SetUserActivity activity;

    NicknameClickListener(SetUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimesWithLabel("Pageview/FillPersonalProfile/Nick", "");
    }
}
