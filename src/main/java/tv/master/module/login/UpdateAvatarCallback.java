/*
 * Handles the response to an avatar update. A rejected code posts an ErrorInfo with the code and
 * sIllWord and toasts the mapped message; success writes the upload target's objectKey into the
 * cached UserInfo and posts a SplashEvent.
 */
package tv.master.module.login;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.UpdateMUserAvatarReq;
import com.dallevex.MaiMai.UpdateMUserInfoRsp;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.session.ErrorMessages;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.utils.ImageUploader;

import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;
import tv.master.user.login.LoginInterface;

class UpdateAvatarCallback extends MaiMaiApi.UpdateMUserAvatarRequest {

    final LoginModule manager;
    final ImageUploader.UploadTarget avatar;

    UpdateAvatarCallback(LoginModule loginModule, UpdateMUserAvatarReq updateMUserAvatarReq, ImageUploader.UploadTarget uploadTarget) {
        super(updateMUserAvatarReq);
        manager = loginModule;
        avatar = uploadTarget;
    }

    @Override
    public void callback(int requestId, UpdateMUserInfoRsp rsp, boolean isCache) {
        super.callback(requestId, rsp, isCache);
        Logger.info("LoginModule", "updateAvatar.onResponse: " + requestId);
        if (!isSuccessCode(rsp.eCode)) {
            Ark.send(new LoginInterface.ErrorInfo(rsp.eCode, rsp.sIllWord));
            ToastUtil.show(ErrorMessages.getProfileEditErrorMessage(rsp.eCode, 0));
        } else {
            // Creates an empty UserInfo when none is cached so the avatar can be stored without a
            // null dereference.
            if (SessionCache.userInfoCache.get() == null) {
                SessionCache.userInfoCache.set(new UserInfo());
            }
            UserInfo info = SessionCache.userInfoCache.get();
            // The stored avatar is the objectKey of the upload target passed to the constructor.
            info.sAvatar = avatar.objectKey;
            SessionCache.userInfoCache.set(info);
            Ark.send(new LoginInterface.SplashEvent());
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        Logger.warn("LoginModule", "updateAvatar.onError: " + error.toString());
        // Only no-connection and timeout errors post ErrorInfo(-1) with a network access error
        // message; any other Volley error is only logged as a warning.
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            Ark.send(new LoginInterface.ErrorInfo(-1, "网络访问错误"));
        }
    }
}
