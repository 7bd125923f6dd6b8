package com.dallevex.keke.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;

/**
 * Outcome of one upload, sent on as an event for its type: an UploadTarget with the image's URL
 * when the store took it, a CropSize carrying the type when it failed.
 */
class UploadCompletedCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    private static final String TAG = "UploadImageUtils";

    final ImageUploader owner;
    final int type;

    UploadCompletedCallback(ImageUploader owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        Logger.info(TAG, "upload success " + request.getObjectKey());
        Ark.send(new ImageUploader.UploadTarget(owner.imageHost + request.getObjectKey(), type));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        Logger.error(TAG, "upload failed " + request.getObjectKey() + ": "
                + (clientException != null ? clientException.getMessage() : serviceException.getMessage()));
        Ark.send(new ImageUploader.CropSize(type));
    }
}
