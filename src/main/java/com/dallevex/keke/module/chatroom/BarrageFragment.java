/*
 * Chat-room message pane with a single-line barrage input, a mic toggle button and sticker, gift
 * and room-link buttons. onViewCreated binds the views, installs the click and editor listeners
 * and derives the first mic status from the audio engine and SessionCache. Bus slots on executor 1
 * then update that status, append notice and lock messages to both the messages list and the
 * adapter, restyle the input when the keyboard shows or hides, and collapse the input panels on
 * image or panel events. stopRefresh paints the mic icon and mirrors micStatus into
 * SessionCache.micStateCache, and each status change made in this class is followed by a call to
 * it.
 */
package com.dallevex.keke.module.chatroom;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.signal.annotation.Slot;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.EnterRoomUsrNotify;
import com.dallevex.MaiMai.GameType;
import com.dallevex.MaiMai.RoomMicState;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.R;
import com.dallevex.keke.chat.ChatEvents;
import com.dallevex.keke.chat.ChatModule;
import com.dallevex.keke.chatui.model.ChatModels;
import com.dallevex.keke.chatui.util.TextParser;
import com.dallevex.keke.chatui.enity.MessageInfo;
import com.dallevex.keke.chatui.ui.fragment.ChatMessageFragment;
import com.dallevex.keke.chatui.widget.MLinearLayout;
import com.dallevex.keke.module.expression.Durations;
import com.dallevex.keke.module.expression.Expression;
import com.dallevex.keke.module.expression.ExpressionPanel;
import com.dallevex.keke.module.gifs.GiftEvents;
import com.dallevex.keke.opencall.AudioEngineManager;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.utils.ImageUploader;

import tv.master.common.ui.widget.ListenEditText;
import tv.master.common.utils.ToastUtil;

public class BarrageFragment extends ChatMessageFragment implements ListenEditText.ClipListener {

    /**
     * The three mic states reuse ChatModule type constants as values. Roles from onMicStateEvent
     * are stored directly in micStatus and only match a branch of stopRefresh if they equal one of
     * these.
     */
    public static int MIC_OPEN = ChatModule.TYPE_IMAGE;
    public static int MIC_CLOSED = ChatModule.TYPE_TEXT;
    public static int MIC_DISABLED = ChatModule.TYPE_STATUS;
    private LinearLayout inputLayout;

    private ImageView micView;
    private ImageView expressionView;
    private ImageView giftView;
    private ImageView teamView;
    /**
     * static status
     * MIC_OPEN  MIC_CLOSED or MIC_DISABLED
     */
    int micStatus = MIC_CLOSED;

    /**
     * Room mic mode last delivered by onMicStateEvent, which also copies it into
     * SessionCache.defaultRoomType.
     */
    RoomMicState micState = RoomMicState.OPEN;

    /**
     * Time of the latest gift or sticker send, from SystemClock.elapsedRealtime, a monotonic clock
     * that wall-clock changes do not move.
     */
    long lastGiftTime = 0L;
    /**
     * Holds a delay taken from Durations, despite its name: shortDelay for type 0, otherwise
     * mediumDelay plus longDelay. It is always set together with lastGiftTime.
     */
    int giftPrice = 0;

    /**
     * Created lazily by showGiftDialog and reused afterwards.
     */
    ExpressionPanel emotionDialog;

    @Override
    public boolean hasCommonTitle() {
        return false;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_barrage_msg, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs first so the base fragment's view setup has happened before the inherited input
        // fields below are touched.
        super.onViewCreated(view, savedInstanceState);
        inputLayout = (LinearLayout) findView(R.id.chat_input_ll);
        micView = (ImageView) findView(R.id.emotion_mic);
        expressionView = (ImageView) findView(R.id.emotion_expression);
        giftView = (ImageView) findView(R.id.emotion_gift);
        teamView = (ImageView) findView(R.id.emotion_team);
        // Starts collapsed: the expanded input row is hidden, the collapsed row is shown and no
        // panel is selected (-1).
        inputShowLayout.setVisibility(View.GONE);
        inputHideLayout.setVisibility(View.VISIBLE);
        inputDetector.selectPanel(-1);
        inputEditText.setClipListener(this);


        // The IME send action with single-line text input makes the send or Enter key raise an
        // editor action. BarrageEditorListener turns that action into a TextMessageEvent.
        inputEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        inputEditText.setSingleLine(true);
        inputEditText.setOnEditorActionListener(new BarrageEditorListener(this));

        micView.setEnabled(true);
        micView.setOnClickListener(new MicToggleClickListener(this));
        // Only a starting image; stopRefresh below repaints it from the computed status.
        micView.setImageResource(R.drawable.ic_chat_room_mic_closed);
        // The ternary binds looser than ||, so the status is MIC_OPEN in two cases: the audio
        // worker's engine config has a non-empty channel equal to the logged-in uid as text, or
        // SessionCache.roomSeatInfo is non-null. Otherwise it is MIC_CLOSED. Example: login uid 42
        // with channel "42" gives MIC_OPEN even with no seat info.
        micStatus = ((AudioEngineManager.getInstance().getWorkerThread()) != null
                && (AudioEngineManager.getInstance().getWorkerThread().getEngineConfig() != null)
                && !TextUtils.isEmpty(AudioEngineManager.getInstance().getWorkerThread().getEngineConfig().mChannel)
                && (AudioEngineManager.getInstance().getEngineConfig().mChannel.equals(LoginHelper.getLoginUid() + "")))
                || SessionCache.roomSeatInfo != null ? MIC_OPEN : MIC_CLOSED;
        // Outside the first launch an open mic is shown as MIC_DISABLED instead.
        // LiveRoomModule.onAgoraJoinSuccess sets isFirstLaunch true when the joined channel is the
        // user's own uid.
        if (SessionCache.isFirstLaunch == false && micStatus == MIC_OPEN) {
            micStatus = MIC_DISABLED;
        }
        stopRefresh();
        expressionView.setOnClickListener(new StickerClickListener(this));
        giftView.setOnClickListener(new GiftClickListener(this));
        teamView.setOnClickListener(new RoomLinkClickListener(this));
        showNoMore();
    }

    @Slot(executorID = 1)
    public void onMicStateEvent(ChatModels.RoomMember role) {
        if (role != null) {
            Logger.debug("chat", "UpdateMicStateEvent  " + role.role + "  " + role.info);
            micStatus = role.role;
            micState = role.info;
            SessionCache.defaultRoomType = micState;
            stopRefresh();
        }
    }

    /**
     * Writes micStatus to SessionCache.micStateCache before painting, so the shared cache matches
     * the icon; each of the three known statuses maps to its own drawable.
     */
    final void stopRefresh() {
        SessionCache.micStateCache.set(micStatus);
        if (micStatus == MIC_CLOSED) {
            micView.setImageResource(R.drawable.ic_chat_room_mic_closed);
        } else if (micStatus == MIC_OPEN) {
            micView.setImageResource(R.drawable.ic_chat_room_mic_open);
        } else if (micStatus == MIC_DISABLED) {
            micView.setImageResource(R.drawable.ic_chat_room_mic_closed_2);
        }
        showNoMore();
    }

    /**
     * Only makes the room-link button visible; onKeyboardEvent hides it while the keyboard is up
     * and calls this to bring it back.
     */
    private void showNoMore() {
        teamView.setVisibility(View.VISIBLE);
    }

    @Slot(executorID = 1)
    public void onNoticeEvent(ChatEvents.NoticeEvent event) {
        Logger.info("chat.msg", event.toString() + ":  no check  " + event.getNotice().lRoomId + "  " + LoginHelper.getLoginUid());

        // A notice is added only when the event carries one, RoomController.isOwner is true for
        // its room id, and the adapter and list both exist.
        if (event != null && event.getNotice() != null && RoomController.isOwner(event.getNotice().lRoomId) && messageAdapter != null && messageList != null) {
            MessageInfo info = new MessageInfo();
            info.setUid(event.getNotice().tUserInfo.lUid);
            info.setNick(event.getNotice().tUserInfo.sNickName);
            // With eType 1 and non-empty content, sContent is treated as an image URL and shown as
            // a compressed-image entry with a fixed caption. Any other notice shows sContent as
            // plain text.
            if (event.getNotice().eType == 1 && !TextUtils.isEmpty(event.getNotice().sContent)) {
                info.setImageUrl(ImageUploader.compressedUrl(event.getNotice().sContent));
                info.setContent("发来一张图片,点击查看>>");
            } else {
                info.setContent(event.getNotice().sContent);
            }
            Logger.info("chat.msg", event.toString() + ":  checked");
            // Entries get type 4112. Each one is appended to both messages and the adapter, and
            // the list then scrolls to the new last item.
            info.setType(4112);
            messages.add(info);
            messageAdapter.add(info);
            messageList.scrollToPosition(messageAdapter.getCount() - 1);
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Slot(executorID = 1)
    public void onRoomLockEvent(ChatModels.RoomLockEvent event) {
        if (messageAdapter != null && messageList != null) {
            MessageInfo info = new MessageInfo();
            info.setContent("房主" + (event.notify.isLocked ? "上锁" : "解锁") + "了房间");
            info.setType(4113);
            messages.add(info);
            messageAdapter.add(info);
            messageList.scrollToPosition(messageAdapter.getCount() - 1);
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Slot(executorID = 1)
    public void onKeyboardEvent(MLinearLayout.KeyboardEvent keyboardEvent) {
        if (keyboardEvent != null) {
            if (!keyboardEvent.visible) {
                if (getActivity() != null) {
                    inputLayout.setBackgroundResource(R.color.black_transparent_20);
                    inputEditText.setTextColor(BaseApp.gContext.getResources().getColor(R.color.white_transparent_60));
                    inputEditText.setHintTextColor(BaseApp.gContext.getResources().getColor(R.color.white_transparent_20));
                    inputEditText.setBackgroundResource(R.drawable.edit_barrage_input);
                    inputEditText.setPadding(BaseApp.gContext.getResources().getDimensionPixelOffset(R.dimen.dp10), BaseApp.gContext.getResources().getDimensionPixelOffset(R.dimen.dp6), BaseApp.gContext.getResources().getDimensionPixelOffset(R.dimen.dp15), BaseApp.gContext.getResources().getDimensionPixelOffset(R.dimen.dp6));
                    inputEditText.clearFocus();
                    inputDetector.selectPanel(-1);
                    inputShowLayout.setVisibility(View.GONE);
                    inputHideLayout.setVisibility(View.VISIBLE);
                    showNoMore();
                }
            } else {
                inputLayout.setBackgroundColor(Color.WHITE);
                inputEditText.setTextColor(BaseApp.gContext.getResources().getColor(R.color.gray33));
                inputEditText.setBackgroundResource(R.color.transparent);
                inputEditText.setHintTextColor(BaseApp.gContext.getResources().getColor(R.color.black_transparent_20));
                inputEditText.setPadding(BaseApp.gContext.getResources().getDimensionPixelOffset(R.dimen.dp0), BaseApp.gContext.getResources().getDimensionPixelOffset(R.dimen.dp6), BaseApp.gContext.getResources().getDimensionPixelOffset(R.dimen.dp15), BaseApp.gContext.getResources().getDimensionPixelOffset(R.dimen.dp6));
                inputEditText.requestFocus();
                inputShowLayout.setVisibility(View.VISIBLE);
                inputHideLayout.setVisibility(View.GONE);
                teamView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClip(Object content) {
        ClipData.Item paste = ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0);
        if (paste != null && paste.getText() != null) {
            int select = inputEditText.getSelectionStart();
            StringBuilder edit = new StringBuilder(inputEditText.getText().toString());
            edit.insert(select, paste.getText());
            if (inputEditText != null) {
                //粘贴文本表情转化显示
                inputEditText.setText(TextParser.parseEmotion(edit.toString()));
                inputEditText.setSelection(select + paste.getText().length());
            }
        }
    }


    @Slot(executorID = 1)
    public void onImageSendFailed(ImageUploader.CropSize result) {
        if (result != null && result.size == 2) {
            ToastUtil.show("图片发送失败");
            inputDetector.hidePanels();
            inputDetector.selectPanel(-1);
        }
    }

    @Slot(executorID = 1)
    public void onImageUploadError(ImageUploader.UploadTarget bucketName) {
        if (bucketName != null && bucketName.type == 2) {
            inputDetector.hidePanels();
            inputDetector.selectPanel(-1);
        }
    }

    @Slot(executorID = 1)
    public void onGiftSelected(GiftEvents.GiftSendEvent event) {
        if (event != null) {
            lastGiftTime = SystemClock.elapsedRealtime();
            giftPrice = (event.gift.type == 0) ? Durations.shortDelay : Durations.mediumDelay + Durations.longDelay;
        }
    }

    /**
     * Records the time and delay, then sends a SeatEmotionEvent to the current audio channel.
     * Nothing is sent when the channel is empty. The channel must be numeric text, because
     * Long.valueOf throws NumberFormatException otherwise.
     */
    void sendGift(Expression expression) {
        lastGiftTime = SystemClock.elapsedRealtime();
        giftPrice = (expression.type == 0) ? Durations.shortDelay : Durations.mediumDelay + Durations.longDelay;

        if (!TextUtils.isEmpty(AudioEngineManager.getInstance().getEngineConfig().mChannel)) {
            Ark.send(new GiftEvents.SeatEmotionEvent(Long.valueOf(AudioEngineManager.getInstance().getEngineConfig().mChannel), GameType.fromValue(expression.type), expression.id));
        }
    }

    /**
     * Keeps one panel across calls but sets a fresh RoomEventListener each time. Showing is
     * skipped when the panel is already up, or when the fragment is neither resumed nor visible.
     */
    final void showGiftDialog() {
        if (emotionDialog == null) {
            emotionDialog = new ExpressionPanel(getContext());
        }
        emotionDialog.setListener(new RoomEventListener(this));
        if (!emotionDialog.isShowing() && (isResumed() || isVisible())) {
            emotionDialog.show();
        }
    }


    @Slot(executorID = 1)
    public void onPlaceholderEvent(ChatRoomModel.HidePanelEvent event) {
        if (event != null) {
            inputDetector.hidePanels();
        }
    }

    @Slot(executorID = 1)
    public void onMessagesCleared(ChatRoomModel.CloseRoomEvent e) {
        if (e != null) {
            messages.clear();
            messageAdapter.clear();
            messageAdapter.notifyDataSetChanged();
        }
    }


    @Slot(executorID = 1)
    public void onEnterRoomNotify(EnterRoomUsrNotify notify) {
        if (notify == null || notify.tInfo == null) {
            return;
        }
        if (LoginHelper.getLoginUid() == notify.tInfo.lUid) {

        }
    }

    @Slot(executorID = 1)
    public void onRoomInfoLoaded(ChatRoomModel.RoomInfoResult data) {
        if (data != null && data.response != null && data.response.tRoomInfo != null && SessionCache.userInfoCache.get() != null) {
            if (data.response.tRoomInfo.mUserMICStates != null && data.response.tRoomInfo.mUserMICStates.containsKey(SessionCache.userInfoCache.get().lUid)
                    && data.response.tRoomInfo.mUserMICStates.get(SessionCache.userInfoCache.get().lUid).intValue() == 1) {
                micStatus = MIC_DISABLED;
                stopRefresh();
            }
        }
    }

}
