package tv.master.module.im.ui.report;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.EditRelaListReq;
import com.dallevex.MaiMai.EditRelaListRsp;

import java.util.Collections;

import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;
import tv.master.module.im.tim.FriendUtil;

/**
 * Server-side blacklist removal. On success it clears the switch and removes identify from the
 * local IM blacklist. A refusal or a network error turns the switch back on.
 */
class RemoveBlacklistRequest extends MaiMaiApi.EditRelaListRequest {
    final IMReportActivity activity;

    RemoveBlacklistRequest(IMReportActivity activity, EditRelaListReq editRelaListReq) {
        super(editRelaListReq);
        this.activity = activity;
    }

    @Override
    public void onResponse(int serial, EditRelaListRsp response, boolean success) {
        super.onResponse(serial, response, success);
        activity.dismissPregress();
        // A non-success response turns the switch back on, as a network error does.
        if (isSuccess(serial)) {
            ToastUtil.show("移出黑名单成功");
            activity.blackItem.setSwitch(false);
            FriendUtil.removeBlackList(Collections.singletonList(activity.identify),null);
        } else {
            ToastUtil.show("移出黑名单失败");
            activity.blackItem.setSwitch(true);
        }
    }

    @Override
    public void onError(VolleyError e) {
        super.onError(e);
        activity.dismissPregress();
        ToastUtil.show("移出黑名单失败");
        activity.blackItem.setSwitch(true);
    }
}
