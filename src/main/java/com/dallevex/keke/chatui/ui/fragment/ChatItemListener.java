/*
 * Handles taps and selections on chat rows for ChatMessageFragment. A text tap either opens a
 * share dialog for the current room or follows a room link to another room. An image tap opens
 * FullImageActivity with the row's screen rectangle, so the image can grow out of it. A selection
 * copies the row's plain text to the clipboard. All room data comes from the static SessionCache.
 */
package com.dallevex.keke.chatui.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.chatui.adapter.ChatAdapter;
import com.dallevex.keke.chatui.util.TextParser;
import com.dallevex.keke.chatui.enity.FullImageInfo;
import com.dallevex.keke.chatui.enity.MessageInfo;
import com.dallevex.keke.chatui.ui.activity.FullImageActivity;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.router.PlaneRouter;
import com.dallevex.keke.session.SessionCache;

import io.agora.openacall.R;

import tv.master.common.utils.AppInfoUtil;
import tv.master.common.utils.ToastUtil;
import tv.master.user.share.ShareDialog;

class ChatItemListener implements ChatAdapter.ItemClickListener {
    final ChatMessageFragment fragment;

    ChatItemListener(ChatMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.dallevex.keke.chatui.adapter.ChatAdapter.ItemClickListener
    public void onItemClickWithText(View view, int position, String text) {
        // This check runs first, so text that holds both the default text and a room link opens
        // the share dialog.
        if (text.contains(PlaneRouter.DEFAULT_TEXT)) {
            new ShareDialog(this.fragment.getActivity(), SessionCache.currentRoomId, SessionCache.currentRoomInfo.tOwnerInfo.iMMId, SessionCache.currentRoomInfo.eType, SessionCache.currentRoomInfo.sName, SessionCache.currentRoomInfo.sCoverUrl, SessionCache.currentRoomInfo.tOwnerInfo.sNickName, SessionCache.currentRoomInfo.sNotice, ShareDialog.FROM_ROOM).show();
        } else if (text.startsWith(PlaneRouter.ROOM_URL_PREFIX)) {
            // Everything after the prefix is taken as the room id; for example, the prefix
            // followed by "1234" gives "1234".
            String roomId = text.substring(PlaneRouter.ROOM_URL_PREFIX.length(), text.length());
            // The click is reported before the room check, so it is counted even when the link is
            // ignored.
            StatisticsHelper.getInstance().reportTimes("Click/Room/PublicScreen/RoomLink");
            // Links to the current room are ignored
            if (!roomId.equals("" + SessionCache.currentRoomId)) {
                PlaneRouter.sendPlane(this.fragment.getContext(), text);
            }
        }
    }

    @Override // com.dallevex.keke.chatui.adapter.ChatAdapter.ItemClickListener
    public void onItemClick(View view, int position) {
        // Positions outside fragment.messages are ignored.
        if (position < this.fragment.messages.size() && position >= 0) {
            int[] location = new int[2];
            // The screen position and size of the tapped row become the start rectangle of the
            // full-image enter animation.
            view.getLocationOnScreen(location);
            FullImageInfo imageInfo = new FullImageInfo();
            imageInfo.setLocationX(location[0]);
            imageInfo.setLocationY(location[1]);
            imageInfo.setWidth(view.getWidth());
            imageInfo.setHeight(view.getHeight());
            imageInfo.setImageUrl(this.fragment.messages.get(position).getImageUrl());
            Intent intent = new Intent(this.fragment.getContext(), FullImageActivity.class);
            intent.putExtra("FullImageInfo", imageInfo);
            this.fragment.startActivity(intent);
            // 0, 0 turns off the system open transition, so only the activity's own animation
            // plays.
            this.fragment.getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override // com.dallevex.keke.chatui.adapter.ChatAdapter.ItemClickListener
    public void onItemSelected(int position) {
        if (position < this.fragment.messages.size() && position >= 0) {
            MessageInfo messageInfo = (MessageInfo) this.fragment.messageAdapter.getItem(position);
            // Rows of type 1 are never copied.
            if (messageInfo.getType() != 1) {
                String content = messageInfo.getContent();
                if (!TextUtils.isEmpty(content)) {
                    // The content goes through TextParser.toPlainText before it is copied; empty
                    // or null content is skipped and no toast is shown.
                    AppInfoUtil.copyToClipboard(TextParser.toPlainText(content));
                    ToastUtil.show(BaseApp.gContext.getString(R.string.message_copy_remind));
                }
            }
        }
    }
}
