/*
 * Lists the actions a seat menu can offer. Each has an id from 1 to 11 and a label, and toString
 * returns the label so a list that renders items by toString shows it.
 */
package com.dallevex.keke.module.chatroom.widge;

enum SeatFunction {
    ownerLetGuestSit(1, "抱用户上麦"),
    ownerLockSeat(2, "封闭此座位"),
    ownerUnLockSeat(3, "解封此座位"),
    ownerOpenSeatTalk(4, "允许发言"),
    ownerCloseSeatTalk(5, "禁止发言"),

    checkUserInfo(6, "查看资料"),
    sendGift(7, "送礼物"),

    guestSit(8, "上麦"),
    guestLeave(9, "下麦旁听"),
    ownerLetGuestLeave(10, "抱用户下麦"),
    ownerKickGuestLeave(11, "请出房间");


    private int id;
    private String name;

    SeatFunction(int id, String name) {
        this.id = (short) id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return getName();
    }
}
