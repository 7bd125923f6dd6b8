/*
 * Stands in for the Umeng share SDK (share and social sign-in are not rebuilt here). No platform's client app is installed on this
 * machine, so isInstall answers false and a sign-in fails as the SDK reports it then (error 2008,
 * client not installed); removing a sign-in always succeeds, as none is kept.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {
    static final String NOT_INSTALLED = "2008: the platform's client app is not installed";
    private static UMShareAPI instance;
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, 0, new Throwable(NOT_INSTALLED));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onComplete(platform, 1, Collections.<String, String>emptyMap());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** A sign-in pending when the activity was killed resumes here; none ever is. */
    public void fetchAuthResultWithBundle(Activity activity, Bundle savedState, UMAuthListener listener) {
    }

    public void release() {
    }
}
