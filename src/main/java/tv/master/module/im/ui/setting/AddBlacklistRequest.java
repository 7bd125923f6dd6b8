/*
 * Sends the add-to-blacklist edit built by AddBlacklistListener and turns the reply into UI state
 * on the owning IMSettingActivity. Every reply and error dismisses the progress shown before
 * execute(). On success it shows a toast, checks the switch and adds the peer's uid through
 * FriendUtil. A network error unchecks the switch, undoing the user's toggle.
 */
package tv.master.module.im.ui.setting;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.EditRelaListReq;
import com.dallevex.MaiMai.EditRelaListRsp;
import com.dallevex.MaiMai.MrcResult;

import java.util.Collections;

import tv.master.maimai.MaiMaiApi.EditRelaListRequest;
import tv.master.common.utils.ToastUtil;
import tv.master.module.im.tim.FriendUtil;

class AddBlacklistRequest extends EditRelaListRequest {

    final AddBlacklistListener listener;

    AddBlacklistRequest(AddBlacklistListener listener, EditRelaListReq req) {
        super(req);
        this.listener = listener;
    }

    @Override
    public void onSuccess(int requestType, EditRelaListRsp response, boolean fromCache) {
        super.onSuccess(requestType, response, fromCache);
        listener.activity.dismissPregress();
        if (isSuccess(requestType)) {
            ToastUtil.show("加入黑名单成功");
            listener.activity.blackItem.setSwitch(true);
            FriendUtil.addBlackList(Collections.singletonList(listener.activity.uid), null);
        } else if (requestType != MrcResult.CODE_RELA_BAN) { // already blacklisted on the server
            // Reached only for failure codes other than CODE_RELA_BAN; with that code, neither a
            // toast nor a switch change happens.
            ToastUtil.show("加入黑名单失败");
            listener.activity.blackItem.setSwitch(false);
        }
    }

    @Override
    public void onError(VolleyError error) {
        listener.activity.dismissPregress();
        ToastUtil.show("加入黑名单失败");
        listener.activity.blackItem.setSwitch(false);
        super.onError(error);
    }
}
