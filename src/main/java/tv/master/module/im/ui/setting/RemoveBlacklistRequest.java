/*
 * Sends the blacklist removal built by IMSettingActivity.removeFromBlacklist and applies the reply
 * to that activity. Every reply and error dismisses the progress. On success it unchecks the
 * switch and removes the uid through FriendUtil. Any other result or a network error re-checks the
 * switch, undoing the user's toggle.
 */
package tv.master.module.im.ui.setting;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.EditRelaListReq;
import com.dallevex.MaiMai.EditRelaListRsp;

import java.util.Collections;

import tv.master.maimai.MaiMaiApi.EditRelaListRequest;
import tv.master.common.utils.ToastUtil;
import tv.master.module.im.tim.FriendUtil;

/**
 * 移出
 */
class RemoveBlacklistRequest extends EditRelaListRequest {

   final IMSettingActivity activity;

   RemoveBlacklistRequest(IMSettingActivity activity, EditRelaListReq req) {
      super(req);
      this.activity = activity;
   }

   @Override
   public void onSuccess(int requestType, EditRelaListRsp response, boolean fromCache) {
      super.onSuccess(requestType, response, fromCache);
      activity.dismissPregress();
      if (isSuccess(requestType)) {
         ToastUtil.show("移出黑名单成功");
         activity.blackItem.setSwitch(false);
         FriendUtil.removeBlackList(Collections.singletonList(activity.uid), null);
      } else {
         // Unlike the add path, every non-success code counts as a failure here, with no code
         // exempted.
         ToastUtil.show("移出黑名单失败");
         activity.blackItem.setSwitch(true);
      }
   }

   @Override
   public void onError(VolleyError error) {
      super.onError(error);
      activity.dismissPregress();
      ToastUtil.show("移出黑名单失败");
      activity.blackItem.setSwitch(true);
   }
}
