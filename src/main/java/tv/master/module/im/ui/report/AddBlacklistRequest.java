/*
 * Server call that adds the report target to the blacklist, built and executed by
 * AddBlacklistClickListener. Each outcome first lets the base class handle it, then dismisses the
 * progress the click showed. Success turns the switch on and mirrors the change in the local IM
 * blacklist; a network error toasts failure and turns the switch off.
 */
package tv.master.module.im.ui.report;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.EditRelaListReq;
import com.dallevex.MaiMai.EditRelaListRsp;
import com.dallevex.MaiMai.MrcResult;

import java.util.Collections;

import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;
import tv.master.module.im.tim.FriendUtil;

class AddBlacklistRequest extends MaiMaiApi.EditRelaListRequest {

    final AddBlacklistClickListener parent;

    AddBlacklistRequest(AddBlacklistClickListener listener, EditRelaListReq editRelaListReq) {
        super(editRelaListReq);
        this.parent = listener;
    }

    @Override
    public void onResponse(int serial, EditRelaListRsp response, boolean success) {
        super.onResponse(serial, response, success);
        parent.activity.dismissPregress();
        // A non-success response hides progress and, unless the target is already blacklisted,
        // turns the switch back off, undoing the checked state from the tap.
        if (isSuccess(serial)) {
            ToastUtil.show("加入黑名单成功");
            parent.activity.blackItem.setSwitch(true);
            // The local update passes identify, the string form of the numeric targetId the server
            // received, and no callback.
            FriendUtil.addBlackList(Collections.singletonList(parent.activity.identify), null);
        } else if (serial != MrcResult.CODE_RELA_BAN) {
            parent.activity.blackItem.setSwitch(false);
        }
    }

    @Override
    public void onError(VolleyError e) {
        super.onError(e);
        parent.activity.dismissPregress();
        ToastUtil.show("加入黑名单失败");
        parent.activity.blackItem.setSwitch(false);
    }
}
