/*
 * Turns a JSON push payload into a typed message object. parse reads the integer "msgtype", picks
 * the matching subclass of PushMessage and lets that subclass's static fromJson copy the remaining
 * fields. Any exception along the way is logged with the raw payload and yields null, as does an
 * unknown type. Callers therefore check for null and then for the concrete subclass.
 */
package com.dallevex.keke.push.offlinepush;

import com.duowan.ark.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class OfflinePushParser {
    public static final String LOG_TAG = "OfflinePushProto";

    /**
     * Values of "msgtype" that parse recognises; each subclass stores its own value as TYPE and
     * passes it to the base constructor.
     */
    public static final int TYPE_ROOM_NAME = 1;

    public static final int TYPE_COURSE_ROOM = 2;

    public static final int TYPE_COURSE_ITEM = 3;

    /**
     * Example: {"msgtype":1,"pid":"7","presenternick":"a","roomid":"9","roomname":"b"} yields a
     * RoomNamePush with presenterId 7 and roomId 9, while msgtype 4 falls to default and returns
     * null.
     */
    static public PushMessage parse(String payload) {
        PushMessage pushMessage = null;
        try {
            JSONObject obj = new JSONObject(new JSONTokener(payload));
            int type = obj.getInt("msgtype");
            Logger.info(LOG_TAG, "msgtype=%d", type);
            switch (type) {
                case TYPE_ROOM_NAME:
                    pushMessage = RoomNamePush.fromJson(obj);
                    break;
                case TYPE_COURSE_ROOM:
                    pushMessage = CourseRoomPush.fromJson(obj);
                    break;
                case TYPE_COURSE_ITEM:
                    pushMessage = CourseItemPush.fromJson(obj);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Catching Exception covers JSONException for bad syntax or a missing key, and
            // NumberFormatException from the numeric conversions in fromJson, so one bad field
            // discards the whole message.
            Logger.error(LOG_TAG, "parse json failed.%s", payload);
        }

        return pushMessage;
    }


    /**
     * Base of the parsed messages; it only carries the type code, which is readable through the
     * package-private getType.
     */
    public static class PushMessage {
        public PushMessage(int type) {
            this.type = type;
        }

        int getType() { return type; }

        private int type;
    }

    public static class RoomNamePush extends PushMessage {
        public final static int TYPE = TYPE_ROOM_NAME;
        public long presenterId;
        public long roomId;
        public String presenterNick;
        public String roomName;

        public RoomNamePush() { super(TYPE); }

        /**
         * Numeric fields are read with getString and converted with Long.valueOf, so "12345"
         * becomes 12345L, while a non-numeric string throws NumberFormatException up to parse.
         */
        public static RoomNamePush fromJson(JSONObject jsonObject) throws JSONException {
            RoomNamePush roomNamePush = new RoomNamePush();
            roomNamePush.presenterId = Long.valueOf(jsonObject.getString("pid")).longValue();
            roomNamePush.presenterNick = jsonObject.getString("presenternick");
            roomNamePush.roomId = Long.valueOf(jsonObject.getString("roomid")).longValue();
            roomNamePush.roomName = jsonObject.getString("roomname");
            return roomNamePush;
        }
    }

    public static class CourseRoomPush extends PushMessage {
        public final static int TYPE = TYPE_COURSE_ROOM;
        public long presenterId;
        public long roomId;
        public String title;
        public String courseName;
        public int courseId;
        public int courseType;

        public CourseRoomPush() { super(TYPE); }

        public static CourseRoomPush fromJson(JSONObject jsonObject) throws JSONException {
            CourseRoomPush courseRoomPush = new CourseRoomPush();
            courseRoomPush.presenterId = Long.valueOf(jsonObject.getString("pid")).longValue();
            courseRoomPush.roomId = Long.valueOf(jsonObject.getString("roomid")).longValue();
            courseRoomPush.courseName = jsonObject.getString("coursename");
            courseRoomPush.title = jsonObject.getString("title");
            // courseId is an int here, so an id above Integer.MAX_VALUE, such as "3000000000",
            // throws NumberFormatException; CourseItemPush reads the same key into a long.
            courseRoomPush.courseId = Integer.valueOf(jsonObject.getString("lCourseId")).intValue();
            courseRoomPush.courseType = Integer.valueOf(jsonObject.getString("type")).intValue();
            return courseRoomPush;
        }
    }

    public static class CourseItemPush extends PushMessage {
        public final static int TYPE = TYPE_COURSE_ITEM;
        public long presenterId;
        public long courseId;
        public long courseType;
        public int itemType;
        public int itemCount;
        public String presenterNick;
        public String courseName;

        public CourseItemPush() { super(TYPE); }

        public static CourseItemPush fromJson(JSONObject jsonObject) throws JSONException {
            CourseItemPush courseItemPush = new CourseItemPush();
            courseItemPush.presenterId = Long.valueOf(jsonObject.getString("pid")).longValue();
            courseItemPush.courseId = Long.valueOf(jsonObject.getString("lCourseId")).longValue();
            // The "type" key goes into a long here but into an int in CourseRoomPush.
            courseItemPush.courseType = Long.valueOf(jsonObject.getString("type")).longValue();
            courseItemPush.courseName = jsonObject.getString("coursename");
            courseItemPush.presenterNick= jsonObject.getString("presenternick");
            courseItemPush.itemType = Integer.valueOf(jsonObject.getString("itemtype")).intValue();
            courseItemPush.itemCount = Integer.valueOf(jsonObject.getString("iItemCount")).intValue();
            return courseItemPush;
        }

    }

}
