/*
 * Plain event payloads for gifts posted on the app's event bus. GiftEventModule consumes the
 * outgoing send and seat emotion events, and publishes gift and seat-game notifications as
 * GiftNotifyEvent and GameSingleRandEvent.
 */
package com.dallevex.keke.module.gifs;

import com.dallevex.MaiMai.GameSingleRandNotify;
import com.dallevex.MaiMai.GiftNotify;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.MaiMai.GameType;
import com.dallevex.keke.module.expression.Expression;

/**
 * Gift Events
 */

public class GiftEvents {


    /**
     * Asks to send count copies of giftId to receiverUid in roomId. GiftEventModule ignores the
     * event unless receiverUid is positive.
     */
    public static class SendGiftEvent {
        public long receiverUid;
        public int giftId;
        public int count;
        public long roomId;

        /**
         * The parameters come in the order giftId, count, receiverUid, roomId, which differs from
         * the field order.
         */
        public SendGiftEvent(int giftId, int count, long receiverUid, long roomId) {
            this.giftId = giftId;
            this.count = count;
            this.roomId = roomId;
            this.receiverUid = receiverUid;
        }
    }

    /**
     * Wraps both real server notifications and the fake ones from FakeGiftTask.
     */
    public static class GiftNotifyEvent {
        public GiftNotify notify;
        public GiftNotifyEvent(GiftNotify iGiftNums) {
            this.notify = iGiftNums;
        }
    }

    /**
     * The fields are package-private, so only this package can read them; GiftEventModule uses
     * them to build a GetGameSingleRandReq.
     */
    public static class SeatEmotionEvent {
        long uid;
        GameType seatInfo;
        int emojiId;

        public SeatEmotionEvent(long uid, GameType seatInfo, int emojiId) {
            this.uid = uid;
            this.seatInfo = seatInfo;
            this.emojiId = emojiId;
        }
    }

    /**
     * Carries the seat of the sender (-1 owner, 9 off seat) and the played Expression.
     */
    public static class GiftSendEvent {
        public long senderUid;
        public int seatId;
        public Expression gift;
        public int count;

        public GiftSendEvent(long senderUid, int seatId, Expression gift, int count) {
            this.senderUid = senderUid;
            this.seatId = seatId;
            this.gift = gift;
            this.count = count;
        }
    }

    public static class GameSingleRandEvent {
        public GameSingleRandNotify gameSingleRand;

        public GameSingleRandEvent(GameSingleRandNotify gameSingleRand) {
            this.gameSingleRand = gameSingleRand;
        }
    }
    public static class UserInfoEvent {
        public RoomUserInfo user;
        public UserInfoEvent(RoomUserInfo user) {
            this.user = user;
        }
    }

}
