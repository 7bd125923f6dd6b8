/*
 * Handles a selection in the province and city wheel picker. It writes the chosen province text
 * and city name into the activity's shared userInfo, updates the city cell, and sends the edited
 * userInfo through Ark.send.
 */
package tv.master.user.userinfo;

import android.view.View;

import com.duowan.ark.Ark;

import tv.master.common.ui.wheelpicker.OptionsPickerView;
import tv.master.user.login.LoginInterface;

class AreaPickListener implements OptionsPickerView.OnOptionsSelectListener {
    final UserInfoActivity activity;

    AreaPickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        activity.userInfo.sCountry = activity.provinces.get(options1).getPickerViewText();
        // options1 indexes provinces and cityNames in parallel, so both lists must be built in the
        // same order. option2 picks a city inside that province, and options3 is ignored.
        activity.userInfo.sCity = activity.cityNames.get(options1).get(option2);

        // A city equal to its province is shown once: province X with city X shows "X", while
        // province X with city Y shows "X Y".
        if (activity.userInfo.sCity.equals(activity.userInfo.sCountry)) {
            activity.cityCell.setContent(activity.userInfo.sCity);
        } else {
            activity.cityCell.setContent(activity.userInfo.sCountry + " " + activity.userInfo.sCity);
        }
        Ark.send(new LoginInterface.UserInfoEvent(activity.userInfo));
    }
}
