/*
 * Stores the gender picked in SetUserActivity's dialog and mirrors it in genderView as text.
 * Unlike GenderPickListener, it sends no event.
 */
package tv.master.user.userinfo;

import android.view.View;
import android.widget.AdapterView;

class GenderItemClickListener implements AdapterView.OnItemClickListener {
    final SetUserActivity activity;

    GenderItemClickListener(SetUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The code is position + 1: position 0 gives 1 (女) and position 1 gives 2 (男). Any other
        // code clears the label.
        activity.userInfo.iGender = position + 1;
        if (activity.userInfo.iGender == 1) {
            activity.genderView.setText("女");
        } else if (activity.userInfo.iGender == 2) {
            activity.genderView.setText("男");
        } else {
            activity.genderView.setText("");
        }
    }
}
