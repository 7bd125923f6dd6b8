/*
 * Worker-thread loader that turns cached MessageNotice entries from SessionCache into MessageInfo
 * rows in the fragment's shared messages list. It then posts RefreshMessageListRunnable to the
 * main thread to show them. With a null or empty cache nothing is added and nothing is posted.
 */
package com.dallevex.keke.chatui.ui.fragment;

import android.text.TextUtils;

import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.MessageNotice;
import com.dallevex.keke.chatui.enity.MessageInfo;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.utils.ImageUploader;

import tv.master.common.net.model.MessageCache;

class LoadMessagesRunnable implements Runnable {
    final ChatMessageFragment fragment;

    LoadMessagesRunnable(ChatMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        MessageInfo messageInfo;
        if (SessionCache.messageCache != null && SessionCache.messageCache.getData().size() != 0) {
            MessageCache messageCache = SessionCache.messageCache;
            if (messageCache.getData().size() > 0) {
                for (int i = 0; i < messageCache.getData().size(); i++) {
                    MessageNotice message = (MessageNotice) messageCache.getData().get(i);
                    // Cached messages belonging to another room are dropped
                    if (SessionCache.currentRoomId == 0 || SessionCache.currentRoomId != message.lRoomId) {
                        SessionCache.messageCache.setData(null);
                        break;
                    }
                    MessageInfo messageInfo2 = new MessageInfo();
                    messageInfo2.setUid(message.tUserInfo.lUid);
                    messageInfo2.setNick(message.tUserInfo.sNickName);
                    // Only type 1 with non-empty content is treated as an image: the content
                    // becomes a compressed image URL, and the row text becomes the nickname
                    // followed by a fixed caption. Every other notice keeps sContent as its text.
                    if (message.eType != 1 || TextUtils.isEmpty(message.sContent)) {
                        messageInfo = messageInfo2;
                        messageInfo.setContent(message.sContent);
                    } else {
                        messageInfo2.setImageUrl(ImageUploader.compressedUrl(message.sContent));
                        messageInfo2.setContent(message.tUserInfo.sNickName + "发来一张图片,点击查看>>");
                        messageInfo = messageInfo2;
                    }
                    Logger.info("reciverMsg", message.toString() + ":  checked");
                    // Every loaded row gets type 4112, whatever its notice type.
                    messageInfo.setType(4112);
                    this.fragment.messages.add(messageInfo);
                }
            }
            // Posted after the loop, so the adapter is filled once, on the main thread.
            ThreadUtil.runOnMainThread(new RefreshMessageListRunnable(this));
        }
    }
}
