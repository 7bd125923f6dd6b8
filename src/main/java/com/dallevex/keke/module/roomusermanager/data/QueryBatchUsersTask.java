/*
 * Runs the batch profile lookup that UserManagerModule.onQueryBatchUsers starts for uids missing
 * from the cache and stores each returned profile in the shared UserManagerModule.userCache. The
 * posted BatchUserInfoResult carries only the success flag and a null map, so listeners must read
 * the cache after the event arrives.
 */
package com.dallevex.keke.module.roomusermanager.data;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.dallevex.MaiMai.QueryBatchMUserReq;
import com.dallevex.MaiMai.QueryBatchMUserRsp;
import com.dallevex.MaiMai.UserInfo;
import tv.master.maimai.MaiMaiApi;

/**
 * Description:批量获取用户信息
 */
class QueryBatchUsersTask extends MaiMaiApi.QueryBatchMUserRequest {

    final UserManagerModule module;

    QueryBatchUsersTask(UserManagerModule module, QueryBatchMUserReq queryBatchMUserReq) {
        super(queryBatchMUserReq);
        this.module = module;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        Ark.send(new UserManagerEvents.BatchUserInfoResult(false, null));
    }

    @Override
    public void onResponse(int requestType, QueryBatchMUserRsp queryBatchMUserRsp, boolean isCache) {
        super.onResponse(requestType, queryBatchMUserRsp, isCache);
        boolean success = isSuccess(requestType) && queryBatchMUserRsp != null;
        if (success) {
            // 更新缓存
            if(queryBatchMUserRsp.mUserInfo != null && queryBatchMUserRsp.mUserInfo.size() > 0) {
                for(Long uid : queryBatchMUserRsp.mUserInfo.keySet()) {
                    UserInfo info = queryBatchMUserRsp.mUserInfo.get(uid);
                    if(info != null) {
                        UserManagerModule.userCache.put(uid, info);
                    }
                }
            }
        }

        Ark.send(new UserManagerEvents.BatchUserInfoResult(success, null));
    }
}
