/*
 * Contract a seat view meets: binding seat data, handling taps, reporting its window position and
 * starting the talking animation.
 */
package com.dallevex.keke.module.chatroom.widge;

/**
 * 麦位基本操作规范
 */
public interface ChatSeatActions {

    /**
     * 对应座位信息
     *
     * @param seatInfo
     */
    void setSeatInfo(SeatInfo seatInfo);

    SeatInfo getSeatInfo();

    void onClick();

    /**
     * 获取自己在window上坐标
     *
     * @return
     */
    int[] getViewLocation();

    void startTalkingAnim();
}
