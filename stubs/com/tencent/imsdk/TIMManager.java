/*
 * Stands in for the Tencent IM SDK's TIMManager (the IM cloud can't be had): a client of ImCloud,
 * the in-process replacement of the cloud. getInstance() is this app's client; another client on
 * the same machine (another user) is a new TIMManager. Results and new messages come on the main
 * thread.
 */
package com.tencent.imsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private TIMUserConfig userConfig = new TIMUserConfig();
    Context context;
    TIMOfflinePushListener offlinePushListener;
    /** The identifier logged in on this client, or null. */
    volatile String loginUser;

    public TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        this.context = context.getApplicationContext();
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        this.userConfig = config == null ? new TIMUserConfig() : config;
    }

    public void login(final String identifier, final String userSig, final TIMCallBack callback) {
        ImCloud.post(() -> {
            if (context == null) {
                callback.onError(ImCloud.ERR_NOT_INIT, "sdk not initialized");
                return;
            }
            int code = ImCloud.get().login(this, identifier, userSig);
            if (code != 0) {
                callback.onError(code, code == ImCloud.ERR_SIG_EXPIRED ? "user sig expired" : "user sig invalid");
                return;
            }
            callback.onSuccess();
            TIMUserConfig config = userConfig;
            if (config.connListener != null) {
                config.connListener.onConnected();
            }
            if (config.refreshListener != null) {
                config.refreshListener.onRefresh();
            }
            if (config.friendshipListener != null) {
                config.friendshipListener.onFriendshipSynced();
            }
        });
    }

    public void logout(final TIMCallBack callback) {
        ImCloud.post(() -> {
            ImCloud.get().logout(this);
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** A conversation of the logged-in account with the peer (one that holds no account when logged out). */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(loginUser, type, peer);
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        this.offlinePushListener = listener;
    }

    public void setOfflinePushToken(final TIMOfflinePushToken token, final TIMCallBack callback) {
        ImCloud.post(() -> {
            int code = ImCloud.get().setPushToken(this, token);
            if (callback != null) {
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, "not logged in");
                }
            }
        });
    }

    // ---- from the cloud, on the main thread

    void deliver(List<TIMMessage> messages) {
        if (loginUser == null) {
            return;
        }
        for (TIMMessageListener listener : messageListeners) {
            if (listener.onNewMessages(new ArrayList<>(messages))) {
                break;
            }
        }
    }

    /** The account logged in on another client: this one is offline now. */
    void kickedOut() {
        ImCloud.post(() -> {
            TIMUserConfig config = userConfig;
            if (config.connListener != null) {
                config.connListener.onDisconnected(ImCloud.ERR_NOT_LOGGED_IN, "logged in elsewhere");
            }
            if (config.statusListener != null) {
                config.statusListener.onForceOffline();
            }
        });
    }

    void offlinePush(TIMOfflinePushNotification notification) {
        if (offlinePushListener != null) {
            offlinePushListener.handleNotification(notification);
        }
    }

    void friendsAdded(List<TIMUserProfile> profiles) {
        if (userConfig.friendshipListener != null) {
            userConfig.friendshipListener.onAddFriends(profiles);
        }
    }

    void friendsDeleted(List<String> identifiers) {
        if (userConfig.friendshipListener != null) {
            userConfig.friendshipListener.onDelFriends(identifiers);
        }
    }

    void friendProfilesUpdated(List<TIMUserProfile> profiles) {
        if (userConfig.friendshipListener != null) {
            userConfig.friendshipListener.onFriendProfileUpdate(profiles);
        }
    }
}
