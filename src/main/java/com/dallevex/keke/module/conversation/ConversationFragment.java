/*
 * Shows the list of one-to-one chat conversations and keeps it current. initViews builds the list
 * and creates a ConversationPresenter, which loads conversations, fetches profiles and calls back
 * through ConversationView into showConversations, showNewMessage, refresh or showStatus. The
 * conversations list is shared by the adapter, the click and context-menu handlers and these
 * callbacks, and refresh re-sorts it before notifying the adapter. IM login signals either reload
 * the list or show the login-failure state. onDestroyView unregisters the presenter from the
 * message and user event sources it joined when created.
 */
package com.dallevex.keke.module.conversation;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.signal.SignalSlot;
import com.dallevex.keke.R;
import com.dallevex.keke.activity.main.tab.helper.TabHelper;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.analytics.events.EventNames;
import com.dallevex.keke.comm.NetworkAwareActivity;
import com.dallevex.keke.im.ImEvents;
import com.dallevex.keke.module.friendship.FriendShipActivity;
import com.dallevex.keke.push.im.ImMessageNotifier;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import tv.master.common.ui.TitleBarHelper;
import tv.master.common.ui.widget.HeadView;
import tv.master.module.im.adapter.ConversationAdapter;
import tv.master.module.im.callback.ResultCallback;
import tv.master.module.im.event.MessageEvent;
import tv.master.module.im.event.UserEvent;
import tv.master.module.im.model.ChatItem;
import tv.master.module.im.model.ConversationItem;
import tv.master.module.im.model.business.ContactInfo;
import tv.master.module.im.model.business.ConversationInfo;
import tv.master.module.im.model.business.ImMessageInfo;
import tv.master.module.im.tim.ConversationUtil;
import tv.master.module.im.tim.ImProfileUtil;

public class ConversationFragment extends NetworkAwareActivity
        implements TabHelper.TabEnum.TabAction, ConversationView {

    /**
     * Created in initViews, so it is null until the view exists; showNoMore and onDestroyView both
     * dereference it.
     */
    private ConversationPresenter presenter;

    private ListView listView;
    private ConversationAdapter adapter;
    /**
     * Handed to the adapter by reference, so changes here must be followed by an adapter notify,
     * which refresh does after sorting; position lookups on this LinkedList walk the list.
     */
    List<ChatItem> conversations = new LinkedList<>();

    private HeadView headView;

    public ConversationFragment() {

    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // initViews must run first because it creates the presenter that showNoMore calls; in the
        // other order, the presenter would still be null.
        initViews(rootView);
        showNoMore();
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversation, container, false);
    }

    private void initViews(View mainV)
    {
        headView = (HeadView)mainV.findViewById(R.id.con_head);
        // The right header image opens the friendship screen with argument 1 and reports a
        // contacts click with an empty label.
        headView.setRightImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendShipActivity.start(getActivity(), 1);
                StatisticsHelper.getInstance().reportTimesWithLabel(EventNames.MESSAGE_CONTACTS_CLICK,"");
            }
        });
        listView = (ListView) mainV.findViewById(R.id.conversation_list);
        adapter = new ConversationAdapter(getActivity(), conversations, R.layout.item_conversation);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes conversations directly, which holds because the
                // adapter was built on this same list.
                ChatItem chatItem = conversations.get(position);
                chatItem.open(getActivity());
                StatisticsHelper.getInstance().reportTimesWithLabel(EventNames.MESSAGE_LIST_CLICK,"");
            }
        });
        applyBackgroundRes(listView);

        // Status 1 is set before any load; showConversations, updateConversation or a profile-load
        // error replaces it later.
        showStatus(1);
        // A long press on a row then calls onCreateContextMenu with that row's position.
        registerForContextMenu(listView);

        // Constructing the presenter starts event delivery, so the list and adapter above must
        // already exist before this line.
        presenter = new ConversationPresenter(this);
    }

    /**
     * Starts a conversation load through the presenter; RetryClickListener calls it too, after
     * setting status 1.
     */
    final void showNoMore() {
        presenter.loadConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sorts and redraws on each resume, then clears pending IM message notifications.
        refresh();
        ImMessageNotifier.getInstance().clearNotifications();
        // The status bar is restyled here only when visible; when the tab is selected later,
        // onAction applies the same styling.
        if (isVisible()) {
            TitleBarHelper.setStatusBarColor(getActivity(), getActivity().getResources().getColor(R.color.app_fg), findView(R.id.comm_title_ll));
            TitleBarHelper.setStatusBarLightMode(getActivity(), true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registrations in the presenter's constructor. Without it, a destroyed
        // view keeps receiving events, and each recreated view adds another registered presenter.
        MessageEvent.getInstance().deleteObserver(presenter);
        UserEvent.getInstance().deleteObserver(presenter);
    }

    @Override
    public void showConversations(List<ConversationInfo> conversationInfoList) {

        // The list is rebuilt on each load, so items added by updateConversation since the
        // previous load are replaced.
        conversations.clear();

        for (ConversationInfo conversationInfo : conversationInfoList) {
            // Only C2C conversations become items and every other type is dropped, after the
            // presenter has already skipped System ones. Example: C2C, another type, then C2C
            // gives two items.
            switch (conversationInfo.getType()) {
                case C2C:
                    conversations.add(new ConversationItem(conversationInfo));
                    break;
                default:
                    break;
            }
        }

        // The status follows the number of items kept after filtering, not the size of the
        // incoming list.
        if (conversations.size() > 0) {
            showStatus(0);
        } else {
            showStatus(3);
        }
        refresh();
    }

    @Override
    public void showNewMessage(ImMessageInfo messageInfo2) {
        // A null message only redraws the current list without changing it.
        if (messageInfo2 == null) {
            adapter.notifyDataSetChanged();
        } else {
            handleNewMessage(messageInfo2);
        }
    }

    private void handleNewMessage(ImMessageInfo messageInfo2) {
        // The other party is the conversation peer for messages the user sent and the sender for
        // received ones; this id selects whose profile is fetched.
        String userId;
        if (messageInfo2.getMessage().isSelf()) {
            userId = messageInfo2.getMessage().getConversation().getPeer();
        } else {
            userId = messageInfo2.getMessage().getSender();
        }

        // A fresh ConversationInfo is built around the message's conversation with this message as
        // its latest, instead of editing the existing item.
        final ConversationInfo info = new ConversationInfo(messageInfo2.getMessage().getConversation());
        info.setLastMessage(messageInfo2);

        ImProfileUtil.getUserProfile(userId, new ResultCallback<ContactInfo>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // On a profile error the conversation is still updated, only without a profile, so
                // the new message still reaches the list.
                updateConversation(info);
            }

            @Override
            public void onSuccess(ContactInfo contactInfo) {
                info.setProfile(contactInfo);
                updateConversation(info);
            }
        });
    }

    private void updateConversation(ConversationInfo conversationInfo) {
        // Replaces the first item equal to the new one by ChatItem equality, then appends it;
        // refresh's sort moves it into place. When no item is equal, this adds a new row.
        ConversationItem item = new ConversationItem(conversationInfo);
        Iterator<ChatItem> iterator = conversations.iterator();
        while (iterator.hasNext()) {
            ChatItem chatItem = iterator.next();
            if (item.equals(chatItem)) {
                iterator.remove();
                break;
            }
        }
        conversations.add(item);
        // At least one item now exists, so status 0 is set without checking the size.
        showStatus(0);
        refresh();
    }

    @Override
    public void refresh() {
        // Collections.sort uses the ChatItems' natural ordering. The adapter check lets refresh
        // run before initViews has created the adapter.
        Collections.sort(conversations);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showStatus(int status) {
        // Status 2 puts the IM login failure text in the first text slot; any other status puts
        // the no-message text in the second slot. Both use the retry listener.
        if(status == 2){
            showStateWithText(status, BaseApp.gContext.getString(R.string.im_login_fail), "", retryClickListener);
        }else{
            showStateWithText(status, "", BaseApp.gContext.getString(R.string.no_msg), retryClickListener);
        }
    }
    /**
     * A field initializer, so it is set during construction, before initViews first calls
     * showStatus.
     */
    private View.OnClickListener retryClickListener = new RetryClickListener(this);

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        ChatItem item = (ChatItem) conversations.get(info.position);

        // Only ConversationItem rows get the delete entry, with item id 1, which
        // onContextItemSelected handles.
        if (item instanceof ConversationItem) {
            menu.add(0, 1, 0, BaseApp.gContext.getString(R.string.conversation_del));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        final ConversationItem conversationItem = (ConversationItem) conversations.get(info.position);
        switch (item.getItemId()) {
            case 1: {
                if (conversationItem != null) {
                    StatisticsHelper.getInstance().reportTimesWithLabel(EventNames.MESSAGE_DELETE_CLICK,"");
                    // Deletion is tried in the IM store first, and the row is removed locally only
                    // when that returns true; a failed delete leaves the list as it was.
                    boolean success = ConversationUtil.deleteConversation(conversationItem.getType(), conversationItem.getId());
                    if (success) {
                        conversations.remove(conversationItem);
                        adapter.notifyDataSetChanged();
                        // Removing the last row shows status 3, the same empty state
                        // showConversations uses.
                        if (adapter.getCount() == 0) {
                            showStatus(3);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    private long getTotalUnread() {
        long sum = 0;
        for (ChatItem conversation : conversations) {
            long unread = conversation.getSortTime();
            sum += unread;
        }
        return sum;
    }


    @Override
    public void onAction() {
        // Runs when this tab is selected: restyles the status bar as onResume does and reports a
        // message page view.
        TitleBarHelper.setStatusBarColor(getActivity(), getActivity().getResources().getColor(R.color.app_fg), findView(R.id.comm_title_ll));
        TitleBarHelper.setStatusBarLightMode(getActivity(), true);
        StatisticsHelper.getInstance().reportTimesWithLabel(EventNames.MESSAGE_PAGEVIEW,"");
    }

    @SignalSlot(executorID = 1)
    public void onImLoginSucceededEvent(ImEvents.ImLoginSucceededEvent event) {
        // Reloads after the IM sign-in that loadConversations requests when not logged in; the
        // null check covers a login event that arrives before initViews.
        if (presenter != null) {
            presenter.loadConversations();
        }
    }

    @SignalSlot(executorID = 1)
    public void onImLoginFailEvent(ImEvents.ImLoginFailedEvent event) {
        // Status 2 selects the login-failure text in showStatus.
        showStatus(2);
    }
}
