/*
 * Fetches one user's profile for UserManagerModule.onGetUserInfo and posts a UserInfoResult.
 * Success needs both the base isSuccess check and a non-null response; the event then carries
 * tInfo, which may itself be null, while failures and transport errors carry null. Nothing is
 * written to UserManagerModule.userCache on this path.
 */
package com.dallevex.keke.module.roomusermanager.data;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.dallevex.MaiMai.GetUserInfoReq;
import com.dallevex.MaiMai.GetUserInfoRsp;
import tv.master.maimai.MaiMaiApi;

/**
 * Description:获取单个用户信息
 */
class GetUserInfoTask extends MaiMaiApi.GetUserInfoRequest {

    final UserManagerModule module;

    GetUserInfoTask(UserManagerModule module, GetUserInfoReq getUserInfoReq) {
        super(getUserInfoReq);
        this.module = module;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        Ark.send(new UserManagerEvents.UserInfoResult(false, null));
    }

    @Override
    public void onResponse(int requestType, GetUserInfoRsp getUserInfoRsp, boolean isCache) {
        super.onResponse(requestType, getUserInfoRsp, isCache);
        boolean success = isSuccess(requestType) && getUserInfoRsp != null;
        Ark.send(new UserManagerEvents.UserInfoResult(success, success ? getUserInfoRsp.tInfo : null));
    }
}
