/*
 * Connects chat traffic on the event bus to the send request: text and image message events become
 * SendMessageReq objects run by SendMessageTask, and incoming MessageNotice objects are filtered,
 * cached for the current room and re-posted as NoticeEvent. The static lastRoomId works together
 * with SessionCache: when a notice arrives for a room other than the last one cached, the cached
 * message list is cleared first. sendTestText and sendTestImage post fake notices and reschedule
 * themselves on the handler every 800 ms.
 */
package com.dallevex.keke.chat;

import android.os.Handler;

import com.duowan.ark.Ark;
import com.duowan.ark.module.ModuleContract;
import com.duowan.ark.signal.annotation.Subscribe;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.MessageNotice;
import com.dallevex.MaiMai.SendMessageReq;
import com.dallevex.MaiMai.SenderInfo;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.session.UserIdBuilder;
import com.dallevex.keke.utils.ImageUploader;

public class ChatModule extends ModuleContract {
    public static final String TAG = "ChatModule";

    /**
     * The subscribers below pass the literals 0 and 1, which match TYPE_TEXT and TYPE_IMAGE.
     */
    public static int TYPE_TEXT = 0;
    public static int TYPE_IMAGE = 1;
    public static int TYPE_STATUS = 2;

    /**
     * Bound to the looper of the thread that constructs the module, so the test reposts run on
     * that thread.
     */
    Handler handler = new Handler();

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Posts a fake text notice from uid 666 into the room keyed by the login uid, then schedules
     * SendTestTextRunnable, which calls this method again. Once started it repeats every 800 ms,
     * and nothing in this class cancels it.
     */
    final void sendTestText() {
        MessageNotice notice = new MessageNotice();
        notice.tUserInfo = new SenderInfo();
        notice.tUserInfo.lUid = 666L;
        notice.tUserInfo.sNickName = "test";
        notice.lRoomId = LoginHelper.getLoginUid();
        notice.eType = 0;
        notice.sContent = "test:open_mouth::open_mouth::open_mouth::open_mouth::open_mouth:";
        Ark.send(new ChatEvents.NoticeEvent(notice));
        handler.postDelayed(new SendTestTextRunnable(this), 800);
    }

    /**
     * Same loop as sendTestText but with an image notice of type 1, rescheduled through
     * SendTestImageRunnable.
     */
    final void sendTestImage() {
        MessageNotice notice = new MessageNotice();
        notice.tUserInfo = new SenderInfo();
        notice.tUserInfo.lUid = 666L;
        notice.tUserInfo.sNickName = "test";
        notice.lRoomId = LoginHelper.getLoginUid();
        notice.eType = 1;
        notice.sContent = "http://img.example/avatar/sample_180_135.jpg";
        Ark.send(new ChatEvents.NoticeEvent(notice));
        handler.postDelayed(new SendTestImageRunnable(this), 800);
    }

    /**
     * The sender id comes from UserIdBuilder and the request runs asynchronously. The reply
     * reaches listeners later as a SendResponseEvent posted by SendMessageTask.
     */
    public void sendMessage(String content, int type) {
        SendMessageReq req = new SendMessageReq();
        req.eType = type;
        req.tId = UserIdBuilder.buildUserId();
        req.sContent = content;
        Logger.info(TAG, "sendMessage -- " + req.toString());
        new SendMessageTask(this, req).execute();
    }

    @Subscribe
    public void onTextMessage(ChatEvents.TextMessageEvent event) {
        sendMessage(event.getContent(), 0);
    }

    @Subscribe
    public void onImageMessage(ChatEvents.ImageMessageEvent event) {
        sendMessage(event.getContent(), 1);
    }

    /**
     * Room id of the last cached notice. It starts at 0, and onMessageNotice compares it with each
     * new notice to detect a room switch.
     */
    public static long lastRoomId;

    public static void clearMessages() {
        SessionCache.messageCache.setData(null);
    }

    /**
     * Notices with no sender or a sender uid of 0 or less are dropped. Only notices whose lRoomId
     * equals SessionCache.currentRoomId are cached, but every accepted notice is logged and
     * forwarded.
     */
    @Subscribe
    public void onMessageNotice(MessageNotice notice) {
        if (notice != null && notice.tUserInfo != null && notice.tUserInfo.lUid > 0L) {
            if (SessionCache.currentRoomId == notice.lRoomId) {
                // Example: the cache holds notices for room 5, and then a notice for room 9
                // arrives while currentRoomId is 9. Because lastRoomId is 5, the cache is cleared
                // before the room-9 notice is added.
                if (lastRoomId != notice.lRoomId) {
                    clearMessages();
                }
                lastRoomId = SessionCache.currentRoomId;
                // When the notice comes from the logged-in user's own uid, the sender nickname is
                // replaced with the locally cached one.
                if (null != SessionCache.userInfoCache && null != SessionCache.userInfoCache.get()) {
                    if (notice.tUserInfo.lUid == SessionCache.userInfoCache.get().lUid) {
                        notice.tUserInfo.sNickName = SessionCache.userInfoCache.get().sNick;
                    }
                }
                SessionCache.messageCache.getData().add(notice);
            }
            Logger.info(TAG, "onMessage -- " + notice.toString());
            // Notices for other rooms are also re-posted, so NoticeEvent listeners must check
            // lRoomId themselves.
            Ark.send(new ChatEvents.NoticeEvent(notice));
        }
    }

    @Subscribe
    public void onRoomStateChanged(ImageUploader.UploadTarget target) {
        // Reacts to an upload target: only type 2 is handled, and its object key is sent as an
        // image message of type 1.
        if (target != null && target.type == 2) {
            sendMessage(target.objectKey, 1);
        }
    }

    @Subscribe
    public void onUserStateChanged(ImageUploader.CropSize crop) {
        if (crop != null && crop.size == 2) {
        }
    }

}
