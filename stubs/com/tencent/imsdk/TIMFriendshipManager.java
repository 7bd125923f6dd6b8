/*
 * Stands in for the Tencent IM SDK's TIMFriendshipManager (the IM cloud can't be had; see ImCloud):
 * reads users' profiles and changes the logged-in user's own, for this app's client.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> callback) {
        ImCloud.get().profiles(TIMManager.getInstance(), new ArrayList<>(identifiers), callback);
    }

    public void modifyProfile(final ModifyUserProfileParam param, final TIMCallBack callback) {
        ImCloud.post(() -> {
            int code = ImCloud.get().modifyProfile(TIMManager.getInstance(), param.nickname, param.faceUrl);
            if (callback == null) {
                return;
            }
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, "not logged in");
            }
        });
    }

    /** The fields to change; those not set stay as they are. */
    public static class ModifyUserProfileParam {
        String nickname;
        String faceUrl;

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }
    }
}
