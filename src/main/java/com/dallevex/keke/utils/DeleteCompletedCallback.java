/*
 * Logs the result of an asynchronous delete request sent through the Alibaba OSS client: the
 * object key on success, and the key with the error message on failure. Nothing is passed back to
 * whoever started the delete.
 */
package com.dallevex.keke.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.duowan.ark.util.Logger;

/**
 * Outcome of removing a replaced or deleted image from the store; nobody waits for it, so it is
 * only logged.
 */
class DeleteCompletedCallback implements OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult> {

    private static final String TAG = "UploadImageUtils";

    final ImageUploader owner;

    DeleteCompletedCallback(ImageUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
        Logger.info(TAG, "delete success " + request.getObjectKey());
    }

    @Override
    public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // The client exception's message is used whenever one is present; the service exception's
        // message is read only when there is no client exception.
        Logger.error(TAG, "delete failed " + request.getObjectKey() + ": "
                + (clientException != null ? clientException.getMessage() : serviceException.getMessage()));
    }
}
