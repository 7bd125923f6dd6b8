/*
 * Groups the small value types that chat-room code passes around as events and results. There are
 * holders for a single long, int or boolean; uid pairs with a type, title or nickname; field-less
 * marker classes; and result wrappers that pair a server response with a VolleyError. None of them
 * has behaviour beyond its constructor. ChatRoomModel itself only has an empty constructor, so it
 * acts as a namespace for these nested classes.
 */
package com.dallevex.keke.module.chatroom;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.EditRoomDescRsp;
import com.dallevex.MaiMai.GetRoomInfoRsp;
import com.dallevex.MaiMai.GetRoomUsersRsp;
import com.dallevex.MaiMai.GetUsrCardRsp;
import com.dallevex.MaiMai.KickRoomUsrRsp;
import com.dallevex.MaiMai.OnRoomSeatRsp;
import com.dallevex.MaiMai.RoomSeatInfo;
import com.dallevex.MaiMai.SetRoomSeatRsp;
import com.dallevex.MaiMai.SetRoomUserMICRsp;
import com.dallevex.MaiMai.SwitchRoomLockRsp;

public class ChatRoomModel {
    public ChatRoomModel() {
    }

    /**
     * Wraps one long in value. The constructor calls it time, but nothing here checks a unit or
     * range. ChannelJoinedEvent, QuitChannelEvent, OpenUserZoneEvent, LeaveRoomEvent and
     * LongHolderE below have exactly the same shape, so only the class type tells them apart.
     */
    public static class ChannelQuitEvent {
        public ChannelQuitEvent(long time) {
            this.value = time;
        }

        public long value;
    }

    public static class ChannelJoinedEvent {
        public ChannelJoinedEvent(long time) {
            this.value = time;
        }

        public long value;
    }

    public static class QuitChannelEvent {
        public QuitChannelEvent(long time) {
            this.value = time;
        }

        public long value;
    }

    public static class OpenUserZoneEvent {
        public OpenUserZoneEvent(long time) {
            this.value = time;
        }

        public long value;
    }

    public static class LeaveRoomEvent {
        public LeaveRoomEvent(long time) {
            this.value = time;
        }

        public long value;
    }


    public static class LongHolderE {
        public LongHolderE(long time) {
            this.value = time;
        }

        public long value;
    }

    /**
     * Pairs a user id with an int type. No range is checked on either value.
     */
    public static class UidTypePair {
        public UidTypePair(long uid, int type) {
            this.uid = uid;
            this.type = type;
        }

        public long uid;
        public int type;

    }

    /**
     * IntHolder and IntValueHolder below have identical public fields, so only the class type
     * distinguishes them.
     */
    public static class IntHolder {
        public IntHolder(int value) {
            this.value = value;
        }

        public int value;
    }

    public static class IntValueHolder {
        public IntValueHolder(int value) {
            this.value = value;
        }

        public int value;
    }

    /**
     * Its flag field is public, unlike BooleanFlag further down, whose flag can only be read from
     * inside this package.
     */
    public static class BooleanHolder {
        public BooleanHolder(boolean value) {
            this.flag = value;
        }

        public boolean flag;
    }

    public static class UidTitlePair {
        public UidTitlePair(long uid, String title) {
            this.uid = uid;
            this.title = title;
        }

        public long uid;
        public String title;
    }

    /**
     * The constructor parameter is named title, but its value is stored in nickName.
     */
    public static class UidNickPair {
        public UidNickPair(long uid, String title) {
            this.uid = uid;
            this.nickName = title;
        }

        public long uid;
        public String nickName;

    }

    /**
     * Marker events with no fields. A receiver can only react to their type. Placeholder5 to
     * Placeholder9, RefreshOpenCall and Marker have the same empty shape.
     */
    public static class HidePanelEvent {

    }

    public static class CloseRoomEvent {

    }

    public static class JoinChannelSuccess {

    }

    public static class LogoutEvent {

    }

    public static class Placeholder5 {

    }

    public static class Placeholder6 {

    }

    public static class Placeholder7 {

    }

    public static class RefreshOpenCall {

    }

    public static class Placeholder9 {

    }

    /**
     * Each result wrapper stores the response and the error exactly as given. Neither constructor
     * checks which of the two is null, so a reader must test both before use.
     */
    public static class KickUserResult {
        public VolleyError error;
        public KickRoomUsrRsp response;

        public KickUserResult(KickRoomUsrRsp rsp, VolleyError error) {
            this.response = rsp;
            this.error = error;
        }
    }

    public static class UserCardResult {
        public VolleyError error;
        public GetUsrCardRsp response;

        public UserCardResult(GetUsrCardRsp rsp, VolleyError error) {
            this.response = rsp;
            this.error = error;
        }
    }

    public static class EditDescResult {
        public VolleyError error;
        public EditRoomDescRsp response;

        public EditDescResult(EditRoomDescRsp rsp, VolleyError error) {
            this.response = rsp;
            this.error = error;
        }
    }

    public static class Marker {

    }

    /**
     * flag has package access only, so code outside com.dallevex.keke.module.chatroom cannot read
     * it.
     */
    public static class BooleanFlag {
        boolean flag;

        public BooleanFlag(boolean flag) {
            this.flag = flag;
        }
    }

    public static class RoomSeatResult {
        public VolleyError error;
        public OnRoomSeatRsp response;

        public RoomSeatResult(OnRoomSeatRsp rsp, VolleyError error) {
            this.response = rsp;
            this.error = error;
        }
    }

    public static class SetSeatResult {
        public VolleyError error;
        public SetRoomSeatRsp response;

        public SetSeatResult(SetRoomSeatRsp rsp, VolleyError error) {
            this.response = rsp;
            this.error = error;
        }
    }

    public static class SetMicResult {
        public VolleyError error;
        public SetRoomUserMICRsp response;

        public SetMicResult(SetRoomUserMICRsp rsp, VolleyError error) {
            this.response = rsp;
            this.error = error;
        }
    }

    /**
     * Unlike the other result wrappers, this one has no error field. It pairs a RoomSeatInfo with
     * a uid.
     */
    public static class SeatInfoResult {
        public RoomSeatInfo seatInfo;
        public long uid;

        public SeatInfoResult(RoomSeatInfo seatInfo, long uid) {
            this.seatInfo = seatInfo;
            this.uid = uid;
        }
    }

    public static class RoomInfoResult {
        public VolleyError error;
        public GetRoomInfoRsp response;

        public RoomInfoResult(GetRoomInfoRsp rsp, VolleyError error) {
            this.response = rsp;
            this.error = error;
        }
    }

    public static class RoomLockResult {
        public VolleyError error;
        public SwitchRoomLockRsp response;

        public RoomLockResult(SwitchRoomLockRsp rsp, VolleyError error) {
            this.response = rsp;
            this.error = error;
        }
    }

    public static class RoomUsersResult {
        public VolleyError error;
        public GetRoomUsersRsp response;

        public RoomUsersResult(GetRoomUsersRsp rsp, VolleyError error) {
            this.response = rsp;
            this.error = error;
        }
    }
}
