/*
 * Callback for a request that adds a photo to the user's list. The response goes to
 * UserZoneActivity.handleAddPhotoResult while selfRef still holds the activity, and a success code
 * also deletes the cached copy through ImageUploader.
 */
package com.dallevex.keke.module.user;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.EditPhotoListReq;
import com.dallevex.MaiMai.EditPhotoListRsp;
import com.dallevex.MaiMai.UsrPhoto;
import com.dallevex.keke.utils.ImageUploader;
import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;

class PhotoUploadCallback extends MaiMaiApi.EditPhotoListRequest {
    final UserZoneActivity activity;
    final UsrPhoto photo;
    final UsrPhoto cachedPhoto;

    PhotoUploadCallback(UserZoneActivity activity, EditPhotoListReq req, UsrPhoto photo, UsrPhoto cachedPhoto) {
        super(req);
        this.activity = activity;
        this.photo = photo;
        this.cachedPhoto = cachedPhoto;
    }

    @Override
    public void onSuccess(int reqId, EditPhotoListRsp rsp, boolean dataFromCache) {
        super.onSuccess(reqId, rsp, dataFromCache);

        // The response is passed on even when its code is not a success.
        if (activity.selfRef.get() != null) {
            ((UserZoneActivity) activity.selfRef.get()).handleAddPhotoResult(rsp, photo);
        }

        if (isSuccessCode(rsp.eCode)) {
            // Deletion does not depend on the activity still existing, and it is skipped when no
            // cached photo was given.
            if (cachedPhoto != null) ImageUploader.getInstance().deleteImage(cachedPhoto.sUrl);
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        if (activity.selfRef.get() != null) {
            ((UserZoneActivity) activity.selfRef.get()).pendingPhotoPos = -1;
            ToastUtil.show("照片上传失败");
        }
    }
}
