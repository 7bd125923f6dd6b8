/*
 * Adapts a ContactInfo to MessageContent for friend lists, showing the remark as the title, the
 * nickname or identifier as the summary, and the identifier as the time text.
 */
package tv.master.module.im.model;

import android.content.Context;
import android.text.TextUtils;

import tv.master.module.im.model.business.ContactInfo;

/**
 * 好友数据模型，提供基础展示需求
 */
public class FriendItem implements MessageContent {

    private ContactInfo profile;

    /**
     * Instantiates a new Friend item.
     *
     * @param profile the profile
     */
    public FriendItem(ContactInfo profile) {
        this.profile = profile;
    }

    @Override
    public String getTitle() {
        return profile.getRemark();
    }

    @Override
    public void bindContext(Context context) {

    }

    @Override
    public String getSummary() {
        // An empty nickname with identifier "u1" gives "u1".
        return !TextUtils.isEmpty(profile.getNickName()) ? profile.getNickName() : profile.getIdentifier();
    }

    @Override
    public String getTimeText() {
        // FriendshipCache.findFriend matches friends through this identifier value.
        return profile.getIdentifier();
    }

}
