package com.dallevex.keke.module.chatroom;

import com.dallevex.MaiMai.DOWN_PACKET;
import com.dallevex.MaiMai.TLoginReq;
import com.dallevex.MaiMai.TSubReq;
import com.dallevex.MaiMai.TubeId;
import com.dallevex.MaiMai.UserId;
import com.dallevex.keke.module.user.FriendsTestSupport;
import com.duowan.taf.jce.JceStruct;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.MaiMaiServer;
import tv.master.websocket.packet.TubePacket;

/**
 * Another user of the server replacement, talking to it as a second app would: JCE calls over
 * HTTP and the tube websocket for entering a room and receiving its pushes.
 */
final class OtherClient implements AutoCloseable {
    final long uid;
    private String token = "";
    /** The uris of every push (DOWN_PACKET) this client received, in order. */
    final List<Integer> pushes = new CopyOnWriteArrayList<>();
    final List<Integer> replies = new CopyOnWriteArrayList<>();
    private WebSocketClient tube;
    /** The answer to entering the room: 0 entered. */
    volatile int enterCode = -1;

    OtherClient(long uid) {
        this.uid = uid;
    }

    UserId userId() {
        UserId id = new UserId();
        id.lUid = uid;
        id.sToken = token;
        return id;
    }

    /** A user new to the server, signed in once (which makes the user) and owning a room of its own. */
    static OtherClient newOwner(long uid) throws Exception {
        return newUser(uid, "房主" + uid);
    }

    static OtherClient newUser(long uid, String nick) throws Exception {
        OtherClient client = new OtherClient(uid);
        client.token = "t" + uid;
        com.dallevex.MaiMai.UserInfo info = new com.dallevex.MaiMai.UserInfo();
        info.lUid = uid;
        info.sNick = nick;
        client.call("loginGetUser", new com.dallevex.MaiMai.LoginGetUserReq(client.userId(), info, null),
                new com.dallevex.MaiMai.LoginGetUserRsp());
        client.call("getRoomInfo", new com.dallevex.MaiMai.GetRoomInfoReq(client.userId(), uid),
                new com.dallevex.MaiMai.GetRoomInfoRsp());
        return client;
    }

    /** Logs in on the tube and subscribes to the room's topic; waits for the answer. */
    void enter(long roomId, String password) throws Exception {
        tube = new WebSocketClient(new URI("ws://127.0.0.1:" + (MaiMaiServer.DEFAULT_PORT + 1) + "/tube")) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                TubePacket in = new TubePacket();
                in.readFrom(bytes);
                if (in.uri == 105) {
                    com.dallevex.MaiMai.TSubRsp rsp = new com.dallevex.MaiMai.TSubRsp();
                    rsp.readFrom(new com.duowan.taf.jce.JceInputStream(in.data));
                    enterCode = rsp.eCode;
                }
                if (in.uri == 301) {
                    DOWN_PACKET down = new DOWN_PACKET();
                    down.readFrom(new com.duowan.taf.jce.JceInputStream(in.data));
                    pushes.add(down.iUri);
                } else {
                    replies.add(in.uri);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        if (!tube.connectBlocking()) {
            throw new IllegalStateException("tube did not open");
        }
        TubeId id = new TubeId();
        id.lUserid = uid;
        send(100, new TLoginReq(id));
        await(101);
        TSubReq sub = new TSubReq();
        sub.tId = id;
        HashMap<String, String> topics = new HashMap<>();
        topics.put(String.valueOf(roomId), password == null ? "0" : password);
        sub.mTopicIds = topics;
        send(104, sub);
        await(105);
        if (enterCode != 0) {
            throw new IllegalStateException(uid + " could not enter room " + roomId + ": " + enterCode);
        }
    }

    private void send(int uri, JceStruct body) {
        TubePacket out = new TubePacket();
        out.uri = uri;
        out.data = body.toByteArray();
        tube.send(out.getByteBuffer().array());
    }

    private void await(int uri) throws InterruptedException {
        for (int i = 0; i < 100 && !replies.contains(uri); i++) {
            Thread.sleep(20);
        }
    }

    /** Calls one function of the server's JCE API as this user and returns its answer. */
    <R extends JceStruct> R call(String func, JceStruct req, R rsp) throws Exception {
        return FriendsTestSupport.call(func, req, rsp);
    }

    @Override
    public void close() {
        if (tube != null) {
            tube.close();
        }
    }
}
