/*
 * Gender dialog handler for UserInfoActivity: it turns the clicked position into a gender code,
 * shows the matching label in genderCell and sends the updated userInfo with Ark.send.
 */
package tv.master.user.userinfo;

import android.view.View;
import android.widget.AdapterView;

import com.duowan.ark.Ark;

import tv.master.user.login.LoginInterface;

class GenderPickListener implements AdapterView.OnItemClickListener {
    final UserInfoActivity activity;

    GenderPickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 maps to code 1 and position 1 to code 2, matching the item order in
        // openGenderPicker. Other codes leave the cell as it is but are still stored and sent.
        activity.userInfo.iGender = position + 1;
        if (activity.userInfo.iGender == 1) {
            activity.genderCell.setContent("女");
        } else if (activity.userInfo.iGender == 2) {
            activity.genderCell.setContent("男");
        }
        Ark.send(new LoginInterface.UserInfoEvent(activity.userInfo));
    }
}
