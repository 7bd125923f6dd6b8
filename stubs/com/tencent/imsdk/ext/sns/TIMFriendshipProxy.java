/*
 * Stands in for the Tencent IM SDK's TIMFriendshipProxy (the IM cloud can't be had; see
 * com.tencent.imsdk.ImCloud): the friends of this app's client's account, by group.
 */
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.ImCloud;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TIMFriendshipProxy {
    private static final TIMFriendshipProxy INSTANCE = new TIMFriendshipProxy();

    public static TIMFriendshipProxy getInstance() {
        return INSTANCE;
    }

    /** The named groups (all when null); null when logged out. */
    public List<TIMFriendGroup> getFriendsByGroups(List<String> groupNames) {
        Map<String, List<TIMUserProfile>> groups = ImCloud.get().friendsByGroup(TIMManager.getInstance(), groupNames);
        if (groups == null) {
            return null;
        }
        List<TIMFriendGroup> out = new ArrayList<>();
        for (Map.Entry<String, List<TIMUserProfile>> g : groups.entrySet()) {
            out.add(new TIMFriendGroup(g.getKey(), g.getValue()));
        }
        return out;
    }
}
