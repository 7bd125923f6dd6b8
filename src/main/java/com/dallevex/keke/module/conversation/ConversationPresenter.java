/*
 * Loads the conversation list from the IM SDK and forwards message and user events to a
 * ConversationView. loadConversations builds ConversationInfo entries with their last messages and
 * requests profiles for all peers; ConversationLoadCallback then delivers the matched list. When
 * not logged in, it only sends a sign-in request, and the view reloads after the login-succeeded
 * signal. update routes MessageEvent data to showNewMessage and any UserEvent to refresh.
 */
package com.dallevex.keke.module.conversation;

import com.duowan.ark.Ark;
import com.dallevex.keke.im.ImEvents;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import tv.master.module.im.event.MessageEvent;
import tv.master.module.im.event.UserEvent;
import tv.master.module.im.model.business.ConversationInfo;
import tv.master.module.im.model.business.ImMessageInfo;
import tv.master.module.im.tim.ConversationUtil;
import tv.master.module.im.tim.ImLoginManager;
import tv.master.module.im.tim.ImProfileUtil;

/**
 * Receives MessageEvent and UserEvent notifications as soon as it is constructed, until its
 * fragment's view is destroyed.
 */
public class ConversationPresenter implements Observer {

    /**
     * Package-private so that ConversationLoadCallback can call back into the view.
     */
    ConversationView view;

    public ConversationPresenter(ConversationView view) {
        MessageEvent.getInstance().addObserver(this);
        UserEvent.getInstance().addObserver(this);
        this.view = view;
    }


    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            // instanceof is false for null, so only non-null ImMessageInfo data reaches the view.
            if(data instanceof ImMessageInfo) {
                ImMessageInfo messageInfo2 = (ImMessageInfo) data;
                view.showNewMessage(messageInfo2);
            }
        } else if(observable instanceof UserEvent) {
            // Any UserEvent only re-sorts and redraws; its data is not used.
            view.refresh();
        }
    }

    public void loadConversations() {
        if (ImLoginManager.isLoggedIn()) {
            final List<TIMConversation> timConversations = ConversationUtil.getConversationList();
            if (timConversations != null && timConversations.size() > 0) {
                final List<String> identifierList = new ArrayList<>();
                final List<ConversationInfo> matchedConversations = new ArrayList<>();
                final List<ConversationInfo> originConversations = new ArrayList<>();
                for (TIMConversation conversation : timConversations) {
                    // System conversations are skipped before anything is collected, so a list
                    // holding only System conversations ends in status 3 below. Example: two C2C
                    // and one System conversation give two identifiers and two infos.
                    if (conversation.getType() == TIMConversationType.System) {
                        continue;
                    }
                    identifierList.add(conversation.getPeer());
                    ConversationInfo conversationInfo = new ConversationInfo(conversation);
                    conversationInfo.setLastMessage(ConversationUtil.getLastMessage(conversationInfo));
                    originConversations.add(conversationInfo);
                }
                if (identifierList.size() > 0) {
                    ImProfileUtil.getUsersProfiles(identifierList, new ConversationLoadCallback(this, originConversations, matchedConversations));
                } else {
                    view.showStatus(3);
                }
            } else {
                // A null or empty conversation list takes the same empty state, status 3.
                view.showStatus(3);
            }
        } else {
            // Nothing is loaded here; the view's login-succeeded handler calls loadConversations
            // again once sign-in completes.
            Ark.send(new ImEvents.ImSignRequestEvent());
        }
    }
}
