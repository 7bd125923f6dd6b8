/*
 * Relays incoming chat messages to java.util.Observable observers as ImMessageInfo objects. The
 * single instance registers itself as a TIMManager message listener when it is first built, and
 * dispatch lets local code push a message through the same observer path.
 */
package tv.master.module.im.event;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;
import java.util.Observable;

import tv.master.module.im.model.business.HYIMConversationType;
import tv.master.module.im.model.business.ImMessageInfo;

public class MessageEvent extends Observable implements TIMMessageListener {

    /**
     * 维护一个对象
     */
    private static volatile MessageEvent instance = null;

    private MessageEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    /**
     * Double-checked lazy creation: the volatile field lets another thread see a fully built
     * instance once the outer null check passes.
     */
    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }

        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage message : list) {
            // Messages from system-type conversations are skipped, so observers only see other
            // conversations.
            if (message.getConversation().getType() != HYIMConversationType.System.getType()) {
                ImMessageInfo messageInfo = new ImMessageInfo(message);
                // setChanged is called once per message because each notifyObservers call clears
                // the changed flag, and without it Observable sends nothing.
                setChanged();
                notifyObservers(messageInfo);
            }
        }
        return false;
    }

    /**
     * 推送消息
     *
     * @param messageInfo
     */
    public void dispatch(ImMessageInfo messageInfo) {
        setChanged();
        notifyObservers(messageInfo);
    }

    /**
     * 移除对象
     */
    public void reset() {
        // Only clears the static reference, so the next getInstance builds and registers a new
        // instance.
        instance =  null;
    }
}
