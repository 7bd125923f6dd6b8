/*
 * Plain holder types passed over the Ark event bus: NoticeEvent wraps an incoming chat notice,
 * SendResponseEvent wraps the reply to a send, and the two message events carry content a user
 * wants sent, which ChatModule turns into requests. Each holder stores the value given to its
 * constructor and returns it unchanged.
 */
package com.dallevex.keke.chat;

import com.dallevex.MaiMai.MessageNotice;
import com.dallevex.MaiMai.SendMessageRsp;

public class ChatEvents {

    public static class NoticeEvent {
        private MessageNotice notice;

        public NoticeEvent(MessageNotice notice) {
            this.notice = notice;
        }

        public MessageNotice getNotice() {
            return notice;
        }
    }

    public static class SendResponseEvent {
        private SendMessageRsp rsp;

        public SendResponseEvent(SendMessageRsp rsp) {
            this.rsp = rsp;
        }

        public SendMessageRsp getRsp() {
            return rsp;
        }
    }

    /**
     * onCount does nothing here, so a listener does something only if a subclass overrides it.
     */
    public static class CountListener {
        public void onCount(int count) {
        }
    }

    public static class ImageMessageEvent {
        private String content;

        public ImageMessageEvent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    public static class TextMessageEvent {
        private String content;

        public TextMessageEvent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

}
