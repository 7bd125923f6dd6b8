/*
 * Keeps a local map from friend group name to FriendItem list. The singleton observes
 * FriendshipEvent and UserEvent, rebuilds the map through FriendUtil on each relevant
 * notification, then notifies its own observers with no argument. Because construction loads the
 * map, getInstance returns filled data. release unregisters the cache and drops the instance, so
 * the next getInstance builds and loads a new one.
 */
package tv.master.module.im.model;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import tv.master.module.im.event.FriendshipEvent;
import tv.master.module.im.event.UserEvent;
import tv.master.module.im.tim.FriendUtil;

/**
 * 好友关系链管理，通过FrienshipEvent事件转发的通知，更新本地的缓存的好友关系链
 * 
 */
public class FriendshipCache extends Observable implements Observer {

    private  final String tag = "FriendshipInfo";

    private static FriendshipCache instance;

    private FriendshipCache() {
        FriendshipEvent.getInstance().addObserver(this);
        UserEvent.getInstance().addObserver(this);
        reload();
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static synchronized FriendshipCache getInstance() {
        // Synchronized so only one cache is built and registered at a time.
        if (instance == null) {
            instance = new FriendshipCache();
        }
        return instance;
    }

    //好友关系链缓存
    private Map<String, List<FriendItem>> friendsByGroup = new HashMap<>();

    @Override
    public void update(Observable observable, Object data) {
        // From FriendshipEvent, only NotifyCmd data is handled and anything else is ignored; any
        // other observable, here UserEvent, always triggers a reload.
        if ( observable instanceof  FriendshipEvent) {
            if (data instanceof FriendshipEvent.NotifyCmd) {
                FriendshipEvent.NotifyCmd notify = (FriendshipEvent.NotifyCmd) data;
                Log.d(tag, "get notify type:" + notify.type);
                // All four listed command types reload the whole map; an unlisted type leaves it
                // as it is.
                switch (notify.type) {
                    case REFRESH: {
                        reload();
                        break;
                    }
                    case DEL: {
                        reload();
                        break;
                    }
                    case ADD: {
                        reload();
                        break;
                    }
                    case PROFILE_UPDATE: {
                        reload();
                        break;
                    }
                }
            }
        } else {
            reload();
        }
    }

    private void reload() {
        // The map is cleared before FriendUtil fills it, so removed friends disappear; observers
        // are told only after it is filled.
        friendsByGroup.clear();
        FriendUtil.getFriendGroups(friendsByGroup);
        setChanged();
        notifyObservers();
    }

    /**
     * Gets friends by group.
     *
     * @return the friends by group
     */
    public Map<String, List<FriendItem>> getFriendsByGroup() {
        // Returns the live map, which the next reload clears and refills in place.
        return friendsByGroup;
    }

    /**
     * 根据identifier查找到指定的好友资料
     *
     * @param identifier the identifier
     * @return the friend item
     */
    public FriendItem findFriend(String identifier) {
        // Scans every group and returns the first item whose identifier matches, or null if there
        // is none; identifier must be non-null.
        for (String group : friendsByGroup.keySet()) {
            for (FriendItem item : friendsByGroup.get(group)) {
                if (identifier.equals(item.getTimeText())) {
                    return item;
                }
            }
        }
        return null;
    }


    /**
     * Acts only while a static instance exists; afterwards getInstance constructs a fresh cache.
     */
    public void release() {
        if (instance != null) {
            FriendshipEvent.getInstance().deleteObserver(this);
            UserEvent.getInstance().deleteObserver(this);
            friendsByGroup.clear();
            instance = null;
        }
    }
}
