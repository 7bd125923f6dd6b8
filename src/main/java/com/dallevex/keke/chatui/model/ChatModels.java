/*
 * Groups small value holders used as events and data carriers. They include the RoomLockEvent that
 * RoomLockSender posts through Ark.send, a room member pairing a role with its mic state, uid
 * lists, int pairs, chat message parts and single-string wrappers. Fields are public and mutable,
 * and every constructor stores its arguments without checks. Several classes have no fields, so
 * receivers can only tell them apart by type.
 */
package com.dallevex.keke.chatui.model;

import com.dallevex.MaiMai.RoomLockNotify;
import com.dallevex.MaiMai.RoomMicState;

import java.util.List;

public class ChatModels {


    public static class RoomMember {
        public int role;
        public RoomMicState info;

        public RoomMember(int role, RoomMicState info) {
            this.role = role;
            this.info = info;
        }
    }

    public static class EmptyModelA {
    }

    public static class EmptyModelB {
    }

    /**
     * Neither permission event carries data, so a receiver tells a denied result from a granted
     * one only by the class it receives.
     */
    public static class RecordPermissionDeniedEvent {
    }

    public static class RecordPermissionGrantedEvent {
    }

    public static class UidList {

        public List<Long> uids;

        public UidList(List<Long> uids) {
            this.uids = uids;
        }
    }

    public static class IntPair {
        public int first;
        public int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }

    public static class ChatMessage {
        public String text;
        public long uid;
        public int type;

        public ChatMessage(String text, long uid, int type) {
            this.text = text;
            this.uid = uid;
            this.type = type;
        }
    }

    public static class ContentHolder {
        public String content;

        public ContentHolder(String content) {
            this.content = content;
        }
    }

    /**
     * Built by RoomLockSender.sendRoomLock around the received notification, which it keeps as
     * given.
     */
    public static class RoomLockEvent {
        public RoomLockNotify notify;

        public RoomLockEvent(RoomLockNotify notify) {
            this.notify = notify;
        }
    }

    public static class ContentWrapper {
        public String content;

        public ContentWrapper(String content) {
            this.content = content;
        }
    }


    public static class TextWrapper {
        public String text;

        public TextWrapper(String text) {
            this.text = text;
        }
    }
}
