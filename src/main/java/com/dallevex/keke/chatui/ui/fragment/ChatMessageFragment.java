/*
 * Hosts the chat screen: a RecyclerView of messages, plus an input bar whose panel pager holds the
 * emoji page and the function page. onViewCreated wires the views, the EmotionInputDetector that
 * switches between keyboard and panels, the adapter and the listeners. It then loads cached
 * messages on a worker thread and shows them on the main thread. New messages arrive through
 * onMessageReceived. The messages list is shared with ChatItemListener and the loader runnables,
 * and the back key is first offered to the detector.
 */
package com.dallevex.keke.chatui.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.ark.signal.SignalHandler;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.keke.chatui.adapter.ChatAdapter;
import com.dallevex.keke.chatui.adapter.FragmentAdapter;
import com.dallevex.keke.chatui.enity.MessageInfo;
import com.dallevex.keke.chatui.widget.EmotionInputDetector;
import com.dallevex.keke.chatui.widget.NoScrollViewPager;

import io.agora.openacall.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.master.common.base.BaseFragment;
import tv.master.common.ui.widget.ListenEditText;

public class ChatMessageFragment extends BaseFragment implements View.OnKeyListener {
    NoScrollViewPager emotionPager;
    RelativeLayout emotionLayout;
    public ListenEditText inputEditText;
    /**
     * Protected and read directly by ChatClickListener and ChatScrollListener to hide the panels.
     */
    protected EmotionInputDetector inputDetector;
    /**
     * ChatItemListener, the scroll and click listeners and RefreshMessageListRunnable all use this
     * adapter directly, so it must exist before any of them runs.
     */
    protected ChatAdapter messageAdapter;
    protected RecyclerView messageList;
    private ArrayList<Fragment> fragments;
    private ChatEmotionFragment emotionFragment;
    private ChatFunctionFragment functionFragment;
    private FragmentAdapter pagerAdapter;
    /**
     * A synchronized wrapper, because LoadMessagesRunnable adds to it on a worker thread while the
     * main thread reads from it and adds to it.
     */
    protected List<MessageInfo> messages = Collections.synchronizedList(new ArrayList<MessageInfo>());
    private LinearLayoutManager layoutManager;
    private ChatAdapter.ItemClickListener adapterListener = new ChatItemListener(this);
    protected ImageView emotionButton;
    protected ImageView addButton;
    protected ImageView closeButton;
    protected ImageButton sendButton;
    protected View inputHideLayout;
    protected View inputShowLayout;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_info, container, false);
    }

    @Override // tv.master.common.base.BaseFragment, android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stopRefresh();
    }

    private void stopRefresh() {
        this.messageList = (RecyclerView) findView(R.id.chat_list);
        this.inputEditText = (ListenEditText) findView(R.id.edit_text);
        this.emotionButton = (ImageView) findView(R.id.emotion_button);
        this.addButton = (ImageView) findView(R.id.emotion_add);
        this.sendButton = (ImageButton) findView(R.id.emotion_send);
        this.emotionPager = (NoScrollViewPager) findView(R.id.viewpager);
        this.emotionLayout = (RelativeLayout) findView(R.id.emotion_layout);
        this.closeButton = (ImageView) findView(R.id.emotion_close);
        this.inputHideLayout = findView(R.id.chat_input_hide_ll);
        this.inputShowLayout = findView(R.id.chat_input_show_ll);
        this.inputShowLayout.setVisibility(View.VISIBLE);
        this.inputHideLayout.setVisibility(View.GONE);
        this.fragments = new ArrayList<>();
        this.emotionFragment = new ChatEmotionFragment();
        // Works before the child fragment has a view, because its EmotionManager exists from
        // construction.
        this.emotionFragment.bindEditText(this.inputEditText);
        this.fragments.add(this.emotionFragment);
        this.functionFragment = new ChatFunctionFragment();
        this.fragments.add(this.functionFragment);
        this.pagerAdapter = new FragmentAdapter(getChildFragmentManager(), this.fragments);
        this.emotionPager.setAdapter(this.pagerAdapter);
        // A limit of 2 keeps both panel pages alive, so switching pages does not recreate them.
        this.emotionPager.setOffscreenPageLimit(2);
        this.emotionPager.setCurrentItem(0);
        // The detector needs the edit text and buttons found above. It is built before any
        // listener that calls hideAll on it is attached.
        this.inputDetector = EmotionInputDetector.create(getActivity()).setPanelContainer(this.emotionLayout).setViewPager(this.emotionPager).setInputContainer(this.messageList).bindEditText(this.inputEditText).setEmojiButton(this.emotionButton).setFeatureButton(this.addButton).setExtraButton(this.sendButton).setCloseButton(this.closeButton).setDefaultView(this.inputHideLayout).setPanelView(this.inputShowLayout).enableAdjustResize();
        this.messageAdapter = new ChatAdapter(getContext());
        this.layoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL.
        this.layoutManager.setOrientation(1);
        this.messageList.setLayoutManager(this.layoutManager);
        this.messageList.setAdapter(this.messageAdapter);
        this.messageList.addOnScrollListener(new ChatScrollListener(this));
        this.messageList.setOnClickListener(new ChatClickListener(this));
        this.messageAdapter.setItemListener(this.adapterListener);
        // Runs last, because the loader's main-thread refresh uses messageAdapter and messageList,
        // which are set above.
        showNoMore();
    }

    private void showNoMore() {
        ThreadUtil.runOnOtherThread(new LoadMessagesRunnable(this));
    }

    @SignalHandler(executorID = 1)
    public void onMessageReceived(MessageInfo info) {
        // A message that arrives before the view is wired is dropped rather than queued, and it is
        // not stored in messages either.
        if (info != null && this.messageAdapter != null && this.messageList != null) {
            // Stored both in the shared list and in the adapter; the shared list is what
            // ChatItemListener indexes.
            this.messages.add(info);
            this.messageAdapter.add(info);
            // Scrolls to the last row so the newest message is shown.
            this.messageList.scrollToPosition(this.messageAdapter.getCount() - 1);
            this.messageAdapter.notifyDataSetChanged();
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onBackClick(View view) {
        // When the detector returns true the back click ends here; otherwise the base class
        // handles it.
        if (this.inputDetector.handleBackPressed()) {
            return;
        }
        super.onBackClick(view);
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; any other key is never consumed here.
        return keyCode == 4 && this.inputDetector.handleBackPressed();
    }
}
