package tv.master.module.im.ui.report;

import android.view.View;

import com.dallevex.MaiMai.EditRelaListReq;
import com.dallevex.keke.session.UserIdBuilder;

class AddBlacklistClickListener implements View.OnClickListener {

    final IMReportActivity activity;

    AddBlacklistClickListener(IMReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Appends targetId to selectedIds, the same list removeFromBlacklist later sends. It is
        // appended only when not already present.
        if (!activity.selectedIds.contains(activity.targetId)) {
            activity.selectedIds.add(activity.targetId);
        }
        activity.showPregress();
        new AddBlacklistRequest(this, new EditRelaListReq(UserIdBuilder.buildUserId(), 1, activity.selectedIds, null)).execute();
    }
}
