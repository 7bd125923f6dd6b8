/*
 * Stands in for the Tencent IM SDK's TIMFriendshipManagerExt (the IM cloud can't be had; see
 * com.tencent.imsdk.ImCloud): friends and the blacklist of this app's client's account. A user on
 * an account's blacklist can't send it messages.
 */
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.ImCloud;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManagerExt {
    private static final TIMFriendshipManagerExt INSTANCE = new TIMFriendshipManagerExt();

    public static TIMFriendshipManagerExt getInstance() {
        return INSTANCE;
    }

    /**
     * Each request's identifier goes to the cloud; a null callback or request list is not checked
     * before use.
     */
    public void addFriend(List<TIMAddFriendRequest> requests, TIMValueCallBack<List<TIMFriendResult>> callback) {
        List<String> ids = new ArrayList<>();
        for (TIMAddFriendRequest r : requests) {
            ids.add(r.identifier);
        }
        answer(ImCloud.get().addFriends(TIMManager.getInstance(), ids), callback);
    }

    /**
     * The blacklist is fetched on the caller's thread when this is called; only delivering the
     * answer goes through ImCloud.post.
     */
    public void getBlackList(final TIMValueCallBack<List<String>> callback) {
        final List<String> list = ImCloud.get().blacklist(TIMManager.getInstance());
        ImCloud.post(() -> {
            if (list == null) {
                callback.onError(ImCloud.ERR_NOT_LOGGED_IN, "not logged in");
            } else {
                callback.onSuccess(list);
            }
        });
    }

    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callback) {
        answer(ImCloud.get().editBlacklist(TIMManager.getInstance(), identifiers, true), callback);
    }

    public void delBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callback) {
        answer(ImCloud.get().editBlacklist(TIMManager.getInstance(), identifiers, false), callback);
    }

    private static void answer(final List<String> done, final TIMValueCallBack<List<TIMFriendResult>> callback) {
        ImCloud.post(() -> {
            if (done == null) {
                callback.onError(ImCloud.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<TIMFriendResult> results = new ArrayList<>();
            for (String id : done) {
                results.add(new TIMFriendResult(id));
            }
            callback.onSuccess(results);
        });
    }
}
