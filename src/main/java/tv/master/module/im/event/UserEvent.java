package tv.master.module.im.event;

import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

/**
 * Tells its observers when the IM account's data was synced from the cloud after a login, so
 * open screens reload their conversations and messages. The data passed is null.
 */
public class UserEvent extends Observable implements TIMRefreshListener {

    private static volatile UserEvent instance;

    private UserEvent() {
    }

    public static UserEvent getInstance() {
        if (instance == null) {
            synchronized (UserEvent.class) {
                if (instance == null) {
                    instance = new UserEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Hooks this event to the user config, which is then handed to the IM SDK.
     */
    public TIMUserConfig init(TIMUserConfig config) {
        return config.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        setChanged();
        notifyObservers();
    }
}
