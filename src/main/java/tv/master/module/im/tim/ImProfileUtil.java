/*
 * Reads and edits IM user profiles through the SDK friendship manager. A single-user lookup is
 * sent as a one-element list and handled by ProfileCallback, which keeps the first profile. A
 * multi-user lookup goes through ProfilesCallback, which converts every profile. Edits fill a
 * ModifyUserProfileParam with only the chosen fields and report through ConnectionCallback
 * adapters. getSenderProfile alone is synchronous and reads the profile attached to a message.
 */
package tv.master.module.im.tim;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;

import java.util.Collections;
import java.util.List;

import tv.master.module.im.callback.ConnectionCallback;
import tv.master.module.im.callback.ResultCallback;
import tv.master.module.im.model.business.ContactInfo;
import tv.master.module.im.model.business.ImMessageInfo;

public class ImProfileUtil {

    private static final String TAG = "IMLogin";

    /**
     * 获取单个用户的信息
     */
    public static void getUserProfile(String selfIdentifier,
                                      final ResultCallback<ContactInfo> callback) {
        // The SDK call takes a list, so the one identifier is wrapped in a singleton list;
        // ProfileCallback turns an empty answer into onError.
        TIMFriendshipManager.getInstance().getUsersProfile(
                Collections.singletonList(selfIdentifier), new ProfileCallback(callback));
    }

    /**
     * 获取用户的信息
     */
    public static void getUsersProfiles(List<String> users,
                                        final ResultCallback<List<ContactInfo>> callback) {
        TIMFriendshipManager.getInstance().getUsersProfile(users, new ProfilesCallback(callback));
    }

    /**
     * 设置昵称
     */
    public static void setNickname(String nickName, final ConnectionCallback callback) {
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setNickname(nickName);
        TIMFriendshipManager.getInstance().modifyProfile(param, new SetNicknameCallback(callback));
    }

    /**
     * 设置头像
     */
    public static void setFaceUrl(String faceUrl, final ConnectionCallback callback) {
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setFaceUrl(faceUrl);
        TIMFriendshipManager.getInstance().modifyProfile(param, new SetFaceUrlCallback(callback));
    }

    /**
     * 设置信息 昵称和头像
     */
    public static void setProfile(String nickName, String faceUrl, final ConnectionCallback callback) {
        // Both fields go in one param, so a single SDK request updates nickname and face URL
        // together; SetProfileCallback also logs the outcome.
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setNickname(nickName);
        param.setFaceUrl(faceUrl);
        TIMFriendshipManager.getInstance().modifyProfile(param, new SetProfileCallback(callback));
    }

    /**
     * 获取消息发送者信息
     */
    public static ContactInfo getSenderProfile(ImMessageInfo messageInfo) {
        // Stays null when the message is null or carries no sender profile, so callers must handle
        // a null result.
        ContactInfo contactInfo = null;
        if (messageInfo != null) {
            TIMUserProfile userProfile = messageInfo.getMessage().getSenderProfile();
            if (userProfile != null) {
                contactInfo = new ContactInfo(userProfile.getIdentifier(), userProfile.getNickName(),
                        userProfile.getRemark(), userProfile.getFaceUrl());
            }
        }
        return contactInfo;
    }

}
