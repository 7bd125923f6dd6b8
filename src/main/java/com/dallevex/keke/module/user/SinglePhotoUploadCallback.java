/*
 * Callback for a photo list edit that removes one photo. handleDeletePhotoResult gets the response
 * while selfRef holds the activity, and a success code also deletes the photo's stored image
 * through ImageUploader.
 */
package com.dallevex.keke.module.user;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.EditPhotoListReq;
import com.dallevex.MaiMai.EditPhotoListRsp;
import com.dallevex.MaiMai.UsrPhoto;
import com.dallevex.keke.utils.ImageUploader;
import tv.master.common.utils.StringUtils;
import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;

class SinglePhotoUploadCallback extends MaiMaiApi.EditPhotoListRequest {
    final UserZoneActivity activity;
    final UsrPhoto photo;

    SinglePhotoUploadCallback(UserZoneActivity activity, EditPhotoListReq req, UsrPhoto photo) {
        super(req);
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public void onSuccess(int reqId, EditPhotoListRsp rsp, boolean dataFromCache) {
        super.onSuccess(reqId, rsp, dataFromCache);

        if (activity.selfRef.get() != null) {
            ((UserZoneActivity) activity.selfRef.get()).handleDeletePhotoResult(reqId, rsp, photo);
        }

        if (isSuccessCode(rsp.eCode)) {
            // An empty sUrl skips the deletion. Otherwise it runs even after the activity is gone.
            if (!StringUtils.isEmpty((CharSequence) photo.sUrl)) ImageUploader.getInstance().deleteImage(photo.sUrl);
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // Unlike PhotoUploadCallback, no activity state is reset here; only the upload-failed
        // toast shows.
        ToastUtil.show("照片上传失败");
    }
}
