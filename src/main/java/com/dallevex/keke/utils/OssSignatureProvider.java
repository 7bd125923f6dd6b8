/*
 * Signs each OSS request made by ImageUploader's client locally with OSSUtils.sign. The owner's
 * accessKey and secretKey are read each time a request is signed, so values set on the uploader
 * apply to every later request.
 */
package com.dallevex.keke.utils;

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;

class OssSignatureProvider extends OSSCustomSignerCredentialProvider
{
	final ImageUploader owner;

	OssSignatureProvider(ImageUploader owner) {
		super();
		this.owner = owner;
	}

	@Override
	public String signContent(String stringToSign) {
		return OSSUtils.sign(owner.accessKey,owner.secretKey,stringToSign);
	}
}
