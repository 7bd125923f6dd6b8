/*
 * Matches loaded conversations to fetched user profiles and passes the matched list to the
 * presenter's view, or shows status 2 when the profile request fails.
 */
package com.dallevex.keke.module.conversation;

import java.util.List;

import tv.master.module.im.callback.ResultCallback;
import tv.master.module.im.model.business.ContactInfo;
import tv.master.module.im.model.business.ConversationInfo;

class ConversationLoadCallback implements ResultCallback<List<ContactInfo>> {

    final ConversationPresenter presenter;
    final List conversations;
    final List matchedConversations;

    ConversationLoadCallback(ConversationPresenter presenter, List conversations, List matchedConversations) {
        this.presenter = presenter;
        this.conversations = conversations;
        this.matchedConversations = matchedConversations;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        presenter.view.showStatus(2);
    }

    @Override
    public void onSuccess(List<ContactInfo> contactInfoList) {
        // Each conversation is added once for every contact whose identifier equals its peer, so a
        // conversation without a returned profile is dropped and the order follows the
        // conversation list. Example: peers a and b with a profile for b only give one matched
        // conversation, b.
        for (ConversationInfo conversationInfo : (List<ConversationInfo>) conversations) {
            for (ContactInfo contactInfo : contactInfoList) {
                if (conversationInfo.getPeer().equals(contactInfo.getIdentifier())) {
                    conversationInfo.setProfile(contactInfo);
                    matchedConversations.add(conversationInfo);
                }
            }
        }
        presenter.view.showConversations(matchedConversations);
    }
}
