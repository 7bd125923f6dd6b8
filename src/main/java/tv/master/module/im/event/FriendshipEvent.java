package tv.master.module.im.event;

import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;

import java.util.List;
import java.util.Observable;

/**
 * Forwards the IM SDK's friendship changes to its observers as a NotifyCmd: the friends were
 * synced after a login, added, removed, or one of them changed their profile.
 */
public class FriendshipEvent extends Observable implements TIMFriendshipProxyListener {

    private static volatile FriendshipEvent instance;

    private FriendshipEvent() {
    }

    public static FriendshipEvent getInstance() {
        if (instance == null) {
            synchronized (FriendshipEvent.class) {
                if (instance == null) {
                    instance = new FriendshipEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Hooks this event to the user config and returns the config to hand to the IM SDK.
     */
    public TIMUserConfig init(TIMUserConfig config) {
        return config.setFriendshipProxyListener(this);
    }

    private void send(NotifyType type, Object data) {
        setChanged();
        notifyObservers(new NotifyCmd(type, data));
    }

    @Override
    public void onFriendshipSynced() {
        send(NotifyType.REFRESH, null);
    }

    @Override
    public void onAddFriends(List<TIMUserProfile> profiles) {
        send(NotifyType.ADD, profiles);
    }

    @Override
    public void onDelFriends(List<String> identifiers) {
        send(NotifyType.DEL, identifiers);
    }

    @Override
    public void onFriendProfileUpdate(List<TIMUserProfile> profiles) {
        send(NotifyType.PROFILE_UPDATE, profiles);
    }

    public enum NotifyType {
        REFRESH, ADD, DEL, PROFILE_UPDATE
    }

    /**
     * One change: its type and the profiles (ADD, PROFILE_UPDATE) or identifiers (DEL) it concerns.
     */
    public static class NotifyCmd {
        public final NotifyType type;
        public final Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }
}
