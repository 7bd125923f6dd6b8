/*
 * Builds a relation-list request for the logged-in user from the type, offset and count, and runs
 * it through RelaListRequest, which passes the outcome to the given callback.
 */
package com.dallevex.keke.module.friendship;

import com.dallevex.MaiMai.GetRelaListReq;
import com.dallevex.MaiMai.GetRelaListRsp;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.network.ResponseCallback;
import com.dallevex.keke.session.UserIdBuilder;

public class RelaListFetcher {

    public void fetchRelaList(int friendType, final int offset, final int count, final ResponseCallback<GetRelaListRsp> callback) {
        GetRelaListReq req = new GetRelaListReq(UserIdBuilder.buildUserId(), LoginHelper.getLoginUid(), friendType, offset, count);
        new RelaListRequest(this, req, callback).execute();
    }
}
