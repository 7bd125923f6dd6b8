package tv.master.module.im.ui.setting;

import android.view.View;

import com.dallevex.MaiMai.EditRelaListReq;
import com.dallevex.keke.session.UserIdBuilder;

/**
 * Positive button of the blacklist confirmation dialog.
 */
class AddBlacklistListener implements View.OnClickListener {

    final IMSettingActivity activity;

    AddBlacklistListener(IMSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // targetUid is appended to the shared list before the request is built, so the request
        // carries it, once.
        if (!activity.blackUids.contains(activity.targetUid)) {
            activity.blackUids.add(activity.targetUid);
        }
        activity.showPregress();
        new AddBlacklistRequest(this, new EditRelaListReq(UserIdBuilder.buildUserId(), 1, activity.blackUids, null)).execute();
    }

}
