/*
 * Click handler for SetUserActivity that shows a short toast, then calls the activity's
 * finish(true).
 */
package tv.master.user.userinfo;

import android.view.View;

import tv.master.common.utils.ToastUtil;

class FinishClickListener implements View.OnClickListener {
    final SetUserActivity activity;

    FinishClickListener(SetUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.show("正在开启麦麦~");
        activity.finish(true);
    }
}
