/*
 * Timer task that builds a random GiftNotify on each run and posts it as a GiftNotifyEvent. This
 * exercises the same display path as real server notifications, without a server.
 */
package com.dallevex.keke.module.gifs;

import com.duowan.ark.Ark;
import com.duowan.ark.util.MathUtils;
import com.dallevex.MaiMai.GiftNotify;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.keke.LoginHelper;

import java.util.TimerTask;

class FakeGiftTask extends TimerTask {
    final int[] giftNums;
    final int[] giftAmounts;
    final GiftEventModule owner;

    FakeGiftTask(GiftEventModule giftEventModule, int[] giftNums, int[] giftAmounts) {
        this.owner = giftEventModule;
        this.giftNums = giftNums;
        this.giftAmounts = giftAmounts;
    }

    @Override
    public void run() {
        GiftNotify e = new GiftNotify();
        e.iGiftId = MathUtils.random(1, 8);
        // Sender and accepter both carry the logged-in uid, and their names are suffixed with the
        // owner's counter.
        e.tAccepter =new RoomUserInfo(LoginHelper.getLoginUid(), "源名称" + this.owner.counter, "",0);
        e.tSender = new RoomUserInfo(LoginHelper.getLoginUid(), "目标名称" + this.owner.counter,"", 0);
        // Count and amount come from a random index between 0 and length - 1 into the arrays given
        // by GiftEventModule, so both arrays must be non-empty.
        e.iGiftNum = this.giftNums[MathUtils.random(0, this.giftNums.length - 1)];
        e.iAmount = this.giftAmounts[MathUtils.random(0, this.giftAmounts.length - 1)];
        Ark.send(new GiftEvents.GiftNotifyEvent(e));
    }
}
