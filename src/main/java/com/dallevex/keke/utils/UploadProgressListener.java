/*
 * ImageUploader.uploadImage attaches this to each put request to receive its uploaded and total
 * byte counts. onProgress takes no action, so progress reaches no caller.
 */
package com.dallevex.keke.utils;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

class UploadProgressListener implements OSSProgressCallback<PutObjectRequest>
{
	final ImageUploader owner;

	UploadProgressListener(ImageUploader owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
	}
}
