/*
 * Static entry points for friend and blacklist operations in the IM SDK. Adding friends and
 * changing or reading the blacklist are asynchronous, and the adapter callbacks in this package
 * report them to the caller. Friend groups are read synchronously from the SDK's friendship proxy
 * into a map that the caller supplies.
 */
package tv.master.module.im.tim;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.sns.TIMAddFriendRequest;
import com.tencent.imsdk.ext.sns.TIMFriendGroup;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.master.module.im.callback.ConnectionCallback;
import tv.master.module.im.callback.ResultCallback;
import tv.master.module.im.model.FriendItem;
import tv.master.module.im.model.business.ContactInfo;
import tv.master.module.im.model.business.FriendResultInfo;

public class FriendUtil {

    /**
     * Builds one add request per identifier, in list order, and sends them all as one batch; the
     * callback gets a single onReady or onError for the whole batch.
     */
    public static void addFriends(List<String> identifiers, ConnectionCallback callback) {
        List<TIMAddFriendRequest> friendRequests = new ArrayList<>();
        for (String identifier : identifiers) {
            TIMAddFriendRequest request = new TIMAddFriendRequest(identifier);
            friendRequests.add(request);
        }

        TIMFriendshipManagerExt.getInstance().addFriend(friendRequests, new FriendAddCallback(callback));
    }

    /**
     * Fills the map as group name to friend items: an existing entry with the same name is
     * replaced, other entries are kept, and nothing is added when the proxy returns null.
     */
    public static void getFriendGroups(Map<String, List<FriendItem>> map) {
        List<String> groupNames = new ArrayList<>();
        List<TIMFriendGroup> friendGroups = TIMFriendshipProxy.getInstance().getFriendsByGroups(null);

        if (friendGroups != null) {
            for (TIMFriendGroup group : friendGroups) {
                groupNames.add(group.getGroupName());
                List<FriendItem> items = new ArrayList<>();
                for (TIMUserProfile profile : group.getProfiles()) {
                    // Each profile becomes a ContactInfo of identifier, nickname, remark and face
                    // URL, in group order.
                    items.add(new FriendItem(new ContactInfo(profile.getIdentifier(), profile.getNickName(),
                            profile.getRemark(), profile.getFaceUrl())));
                }
                map.put(group.getGroupName(), items);
            }
        }
    }

    public static void getBlackList(ResultCallback<List<String>> callback) {
        TIMFriendshipManagerExt.getInstance().getBlackList(new BlackListCallback(callback));
    }

    /**
     * AddBlackListCallback gives the callback one FriendResultInfo per SDK result; removeBlackList
     * below does the same through DelBlackListCallback.
     */
    public static void addBlackList(List<String> users, ResultCallback<List<FriendResultInfo>> callback){
        TIMFriendshipManagerExt.getInstance().addBlackList(users, new AddBlackListCallback(callback));
    }

    public static void removeBlackList(List<String> users, ResultCallback<List<FriendResultInfo>> callback){
        TIMFriendshipManagerExt.getInstance().delBlackList(users, new DelBlackListCallback(callback));
    }
}
