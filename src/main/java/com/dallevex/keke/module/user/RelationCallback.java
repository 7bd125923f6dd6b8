/*
 * Result of a relation edit started from UserZoneActivity. relation and follow record what was
 * asked, so both the success handler and the error toasts can tell follow, unfollow, block and
 * unblock apart. Success is passed to handleRelationResult only while selfRef still holds the
 * activity.
 */
package com.dallevex.keke.module.user;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.EditRelaListReq;
import com.dallevex.MaiMai.EditRelaListRsp;
import com.dallevex.MaiMai.RelationType;
import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;

class RelationCallback extends MaiMaiApi.EditRelaListRequest {
    final UserZoneActivity activity;
    final RelationType relation;
    final boolean follow;

    RelationCallback(UserZoneActivity activity, EditRelaListReq req, RelationType relation, boolean follow) {
        super(req);
        this.activity = activity;
        this.relation = relation;
        this.follow = follow;
    }

    @Override
    public void onSuccess(int reqId, EditRelaListRsp rsp, boolean dataFromCache) {
        super.onSuccess(reqId, rsp, dataFromCache);
        if (activity.selfRef.get() != null) ((UserZoneActivity) activity.selfRef.get()).handleRelationResult(reqId, rsp, relation, follow);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // For ATTENTION the failure toast reads follow failed or unfollow failed, and a BAN with
        // follow true reads block failed. Other relation types fail without a toast, and these
        // toasts show even after the activity is gone.
        if (relation == RelationType.ATTENTION) {
            ToastUtil.show((follow ? "关注" : "取消关注") + "失败");

        } else if (relation == RelationType.BAN) {
            if (follow) {
                ToastUtil.show("拉黑失败");
            } else {
                // A failed unban keeps eRela at 1 (blacklisted), but only while the activity exists;
                // the toast shows either way.
                if (activity.selfRef.get() != null) ((UserZoneActivity) activity.selfRef.get()).userCard.eRela = 1;
                ToastUtil.show("取消拉黑失败");
            }
        }
    }
}
