/*
 * Callbacks that ConversationPresenter and ConversationLoadCallback use to drive the conversation
 * screen, implemented by ConversationFragment.
 */
package com.dallevex.keke.module.conversation;

import java.util.List;

import tv.master.module.im.model.business.ConversationInfo;
import tv.master.module.im.model.business.ImMessageInfo;

public interface ConversationView {

    void showStatus(int status);

    void showConversations(List<ConversationInfo> conversations);

    void showNewMessage(ImMessageInfo messageInfo);

    void refresh();
}
