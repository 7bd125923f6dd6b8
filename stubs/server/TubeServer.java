package server;

import com.dallevex.MaiMai.DOWN_PACKET;
import com.dallevex.MaiMai.EnterRoomUsrNotify;
import com.dallevex.MaiMai.ExitRoomUsrNotify;
import com.dallevex.MaiMai.OtherLoginNotify;
import com.dallevex.MaiMai.RoomSeatUserNotify;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.MaiMai.THeartBeatReq;
import com.dallevex.MaiMai.THeartBeatRsp;
import com.dallevex.MaiMai.TLoginReq;
import com.dallevex.MaiMai.TLoginRsp;
import com.dallevex.MaiMai.TLogoutReq;
import com.dallevex.MaiMai.TLogoutRsp;
import com.dallevex.MaiMai.TSubReq;
import com.dallevex.MaiMai.TSubRsp;
import com.dallevex.MaiMai.TUnsubReq;
import com.dallevex.MaiMai.TUnsubRsp;
import com.dallevex.MaiMai.TubeId;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

import tv.master.websocket.packet.TubePacket;

/**
 * The tube of the server replacement: a websocket on loopback speaking TubePackets. It answers
 * login (100), logout (102), subscribe (104: entering a room), unsubscribe (106: leaving it) and
 * heartbeat (108) with their responses (command + 1), and pushes DOWN_PACKETs (301) carrying a
 * notify struct under its iUri to the members of a room or to one user.
 */
final class TubeServer extends WebSocketServer {

    /** Push uris the app registers (ServerPushModule). */
    static final int URI_PMSN = 1100, URI_MIC = 1101, URI_SEAT = 1102, URI_SEAT_USER = 1103,
            URI_USER_INFO = 1104, URI_ROOM_INFO = 1105, URI_ENTER = 1106, URI_EXIT = 1107,
            URI_KICK = 1108, URI_LOCK = 1109, URI_GAME = 1200, URI_MESSAGE = 2000, URI_BAN = 3000,
            URI_GIFT = 5000, URI_OTHER_LOGIN = 6000;

    // TSubRsp codes (ErrorCode).
    static final int SUCC = 0, NOLOGIN = 2, PASSWORD = 5, DUPLICATE = 6, CD = 7, BAN = 8, NOEXISTS = 9, ROOMBAN = 10;

    /** What a connection said about itself when it logged in. */
    static final class Session {
        long uid;
        String guid = "";
    }

    private final ServerState state;

    TubeServer(ServerState state, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.state = state;
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Session());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Session s = conn.getAttachment();
        if (s == null || s.uid == 0) {
            return;
        }
        synchronized (state) {
            if (!otherConnectionOf(conn, s.uid)) {
                ServerState.Room r = state.roomOf(s.uid);
                if (r != null) {
                    leave(r, s.uid);
                }
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        conn.close(1003, "binary frames only");
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer bytes) {
        TubePacket in = new TubePacket();
        try {
            in.readFrom(bytes);
        } catch (RuntimeException e) {
            conn.close(1002, "bad packet");
            return;
        }
        Session s = conn.getAttachment();
        synchronized (state) {
            switch (in.uri) {
                case 100: {
                    TLoginReq req = read(in, new TLoginReq());
                    TubeId id = req.tId == null ? new TubeId() : req.tId;
                    int code = id.lUserid > 0 ? SUCC : NOLOGIN;
                    if (code == SUCC) {
                        kickOtherLogins(conn, id);
                        s.uid = id.lUserid;
                        s.guid = id.sGuid == null ? "" : id.sGuid;
                    }
                    reply(conn, 101, new TLoginRsp(id, code, 0));
                    break;
                }
                case 102: {
                    TLogoutReq req = read(in, new TLogoutReq());
                    ServerState.Room r = s.uid == 0 ? null : state.roomOf(s.uid);
                    if (r != null) {
                        leave(r, s.uid);
                    }
                    s.uid = 0;
                    reply(conn, 103, new TLogoutRsp(req.tId, SUCC));
                    break;
                }
                case 104:
                    subscribe(conn, s, read(in, new TSubReq()));
                    break;
                case 106: {
                    TUnsubReq req = read(in, new TUnsubReq());
                    ArrayList<String> left = new ArrayList<>();
                    if (req.vTopicIds != null) {
                        for (String topic : req.vTopicIds) {
                            ServerState.Room r = state.rooms.get(parseId(topic));
                            if (r != null && s.uid != 0 && r.members.contains(s.uid)) {
                                leave(r, s.uid);
                                left.add(topic);
                            }
                        }
                    }
                    reply(conn, 107, new TUnsubRsp(req.tId, s.uid == 0 ? NOLOGIN : SUCC, left));
                    break;
                }
                case 108: {
                    THeartBeatReq req = read(in, new THeartBeatReq());
                    reply(conn, 109, new THeartBeatRsp(req.tId, s.uid == 0 ? NOLOGIN : SUCC));
                    break;
                }
                default:
                    // Not a command of the tube: nothing answers it.
                    break;
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
    }

    private void subscribe(WebSocket conn, Session s, TSubReq req) {
        String topic = "";
        int code = SUCC;
        int retCd = 0;
        if (s.uid == 0) {
            code = NOLOGIN;
        } else if (req.mTopicIds == null || req.mTopicIds.isEmpty()) {
            code = NOEXISTS;
        } else {
            Map.Entry<String, String> entry = req.mTopicIds.entrySet().iterator().next();
            topic = entry.getKey();
            ServerState.Room r = state.rooms.get(parseId(topic));
            ServerState.User owner = r == null ? null : state.users.get(r.id);
            if (r == null) {
                code = NOEXISTS;
            } else if (r.banSecondsLeft() > 0) {
                code = ROOMBAN;
                retCd = r.banSecondsLeft();
            } else if (owner != null && owner.blacks.contains(s.uid)) {
                code = BAN;
            } else if (r.kickSecondsLeft(s.uid) > 0) {
                code = CD;
                retCd = r.kickSecondsLeft(s.uid);
            } else if (r.members.contains(s.uid)) {
                code = DUPLICATE;
            } else if (r.locked && r.id != s.uid && !String.valueOf(r.password).equals(entry.getValue())) {
                code = PASSWORD;
            } else {
                ServerState.Room old = state.roomOf(s.uid);
                if (old != null) {
                    leave(old, s.uid);
                }
                r.members.add(s.uid);
                ServerState.User u = state.users.get(s.uid);
                RoomUserInfo info = u == null ? new RoomUserInfo(s.uid, "", "", 0) : u.roomInfo();
                Integer mic = r.mic.get(s.uid);
                pushToRoom(r, URI_ENTER, new EnterRoomUsrNotify(info, mic == null ? 0 : mic, r.role(s.uid), r.members.size()));
            }
        }
        TubeId id = req.tId == null ? new TubeId() : req.tId;
        reply(conn, 105, new TSubRsp(id, code, topic, retCd));
    }

    /**
     * Takes the user out of the room (and off its seat) and tells the members who stay; the seat
     * notify names no operator (a kick has told the room its operator before).
     */
    void leave(ServerState.Room r, long uid) {
        if (!r.members.remove(uid)) {
            return;
        }
        ServerState.User u = state.users.get(uid);
        RoomUserInfo info = u == null ? new RoomUserInfo(uid, "", "", 0) : u.roomInfo();
        int seat = r.seatOf(uid);
        if (seat >= 0) {
            r.seatUser[seat] = 0;
            pushToRoom(r, URI_SEAT_USER, new RoomSeatUserNotify(seat, -1, info, null));
        }
        ArrayList<RoomUserInfo> gone = new ArrayList<>();
        gone.add(info);
        pushToRoom(r, URI_EXIT, new ExitRoomUsrNotify(gone, r.members.size()));
    }

    /** A DOWN_PACKET with the notify under its uri to every member of the room. */
    void pushToRoom(ServerState.Room r, int uri, JceStruct notify) {
        for (long member : r.members) {
            pushToUser(member, uri, notify);
        }
    }

    void pushToUser(long uid, int uri, JceStruct notify) {
        byte[] frame = packet(301, new DOWN_PACKET(uri, notify.toByteArray()));
        for (WebSocket conn : getConnections()) {
            Session s = conn.getAttachment();
            if (s != null && s.uid == uid && conn.isOpen()) {
                conn.send(frame);
            }
        }
    }

    /** A login of the same user from another device tells the older connections and drops them. */
    private void kickOtherLogins(WebSocket conn, TubeId id) {
        String guid = id.sGuid == null ? "" : id.sGuid;
        for (WebSocket other : getConnections()) {
            Session s = other.getAttachment();
            if (other != conn && s != null && s.uid == id.lUserid && !guid.equals(s.guid)) {
                other.send(packet(301, new DOWN_PACKET(URI_OTHER_LOGIN,
                        new OtherLoginNotify((int) (System.currentTimeMillis() / 1000), guid).toByteArray())));
                s.uid = 0;
                other.close(1000, "logged in elsewhere");
            }
        }
    }

    private boolean otherConnectionOf(WebSocket conn, long uid) {
        for (WebSocket other : getConnections()) {
            Session s = other.getAttachment();
            if (other != conn && s != null && s.uid == uid && other.isOpen()) {
                return true;
            }
        }
        return false;
    }

    private static long parseId(String topic) {
        try {
            return Long.parseLong(topic);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static <T extends JceStruct> T read(TubePacket in, T struct) {
        struct.readFrom(new JceInputStream(in.data));
        return struct;
    }

    private static void reply(WebSocket conn, int uri, JceStruct rsp) {
        conn.send(packet(uri, rsp));
    }

    private static byte[] packet(int uri, JceStruct body) {
        TubePacket out = new TubePacket();
        out.uri = uri;
        out.data = body.toByteArray();
        return out.getByteBuffer().array();
    }
}
