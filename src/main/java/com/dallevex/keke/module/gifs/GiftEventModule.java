/*
 * Bridges gift traffic and the app's event bus. Server notifications for gifts and seat games are
 * dropped unless their uids are positive, and the rest are rebroadcast as GiftEvents. Outgoing
 * SendGiftEvent and SeatEmotionEvent become server requests, whose replies SendGiftCallback and
 * GetGameSingleRandCallback handle. startFakeGiftTimer feeds simulated notifications through the
 * same GiftNotifyEvent path.
 */
package com.dallevex.keke.module.gifs;

import com.duowan.ark.Ark;
import com.duowan.ark.module.ModuleContract;
import com.duowan.ark.signal.annotation.Signal;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.GameSingleRandNotify;
import com.dallevex.MaiMai.GetGameSingleRandReq;
import com.dallevex.MaiMai.GiftNotify;
import com.dallevex.MaiMai.SendGiftReq;
import com.dallevex.keke.session.UserIdBuilder;

import java.util.Timer;

public class GiftEventModule extends ModuleContract {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * FakeGiftTask reads this to build the fake user names.
     */
    int counter  = 0;
    void startFakeGiftTimer() {
        // Daemon timer, so it does not keep the process alive on its own.
        Timer timer = new Timer(true);

        int[] giftNums = new int[] {1, 66, 1314, 38, 520, 10, 188};
        int[] giftAmounts = new int[] { 8001, 4001, 2001, 1001, 100 };

        FakeGiftTask task = new FakeGiftTask(this, giftNums, giftAmounts);

        // 延迟300ms后，每隔1000ms发送一条模拟的礼物通知
        timer.schedule(task,300, 1000);
    }

    /*
         当有人送礼时，会收到的广播消息
         */
    @Signal
    public void onGiftNotify(GiftNotify gn) {
        Logger.info("chat.gift", "GiftNotify -- " + gn);
        // A notification reaches listeners only when both the sender and the accepter have a
        // positive uid.
        if (gn != null && gn.tSender.lUid > 0 && gn.tAccepter.lUid > 0) {
            Ark.send(new GiftEvents.GiftNotifyEvent(gn));
        }
    }

    @Signal
    public void onSendGift(GiftEvents.SendGiftEvent event) {
        if (event != null && event.receiverUid > 0L) {
            // The total price is the unit money times count; for example, a gift priced 10 sent 66
            // times gives 660. The gift id must exist in the loaded config, because the lookup
            // result is used directly.
            new SendGiftCallback(this, new SendGiftReq(UserIdBuilder.buildUserId(),
                    event.receiverUid, event.giftId, event.count,
                    GiftUtil.getGiftById(event.giftId).getMoney() * event.count,
                    event.roomId)).execute();
        }
    }

    @Signal(executorID = 2)
    public void onGameSingleRand(GameSingleRandNotify gs) {
        if (gs != null && gs.tOPerator != null && gs.tOPerator.lUid > 0) {
            Logger.info("chat.gift", "GameSingleRandNotify -- " + gs);
            Ark.send(new GiftEvents.GameSingleRandEvent(gs));
        }
    }

    @Signal
    public void onSendSeatEmotion(GiftEvents.SeatEmotionEvent event) {
        // The request is sent only when the current user has a positive uid, and it carries the
        // seat's GameType value.
        if (event != null && UserIdBuilder.buildUserId().lUid > 0) {
            Logger.info("chat.gift", "onSendSeatEmotion -- iEmojiId -- " +  event.emojiId);
            new GetGameSingleRandCallback(this, new GetGameSingleRandReq(UserIdBuilder.buildUserId().lUid,
                    event.uid, event.seatInfo.getValue(), event.emojiId)).execute();
        }
    }
}
