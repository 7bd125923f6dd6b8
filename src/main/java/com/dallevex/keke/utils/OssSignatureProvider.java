package com.dallevex.keke.utils;

import com.alibaba.sdk.android.oss.common.a.c;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;

class OssSignatureProvider extends c
{
	final ImageUploader owner;

	OssSignatureProvider(ImageUploader owner) {
		super();
		this.owner = owner;
	}

	@Override
	public String a(String stringToSign) {
		return OSSUtils.a(owner.accessKey,owner.secretKey,stringToSign);
	}
}
