package com.dallevex.keke.utils;

import com.alibaba.sdk.android.oss.a.b;
import com.alibaba.sdk.android.oss.model.ag;

class UploadProgressListener implements b<ag>
{
	final ImageUploader owner;

	UploadProgressListener(ImageUploader owner) {
		this.owner = owner;
	}

	@Override
	public void a(ag request, long currentSize, long totalSize) {
	}
}
