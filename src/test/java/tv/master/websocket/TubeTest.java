/*
 * Starts a local MaiMaiServer and the push module and connects the websocket channel. It then
 * subscribes to a room topic and sends a message through MaiMaiApi. Finally it checks what reaches
 * a listener that is registered with both Ark and EventBus. tearDown undoes setUp in reverse
 * order, including static WebSocketChannel and WebSocketHelper state. await drives the Robolectric
 * main looper while it polls.
 */
package tv.master.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallevex.MaiMai.MessageNotice;
import com.dallevex.MaiMai.SendMessageReq;
import com.dallevex.MaiMai.SendMessageRsp;
import com.dallevex.MaiMai.TSubReq;
import com.dallevex.MaiMai.TSubRsp;
import com.dallevex.MaiMai.TubeId;
import com.dallevex.MaiMai.UserId;
import com.dallevex.keke.push.ServerPushModule;
import com.duowan.ark.Ark;
import com.duowan.ark.ArkBootstrap;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.http.v2.executor.VolleyRequestExecutor;
import com.duowan.ark.signal.annotation.Subscribe;
import com.dallevex.keke.utils.NetUrlConfigHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import server.MaiMaiServer;
import tv.master.maimai.BaseRequest;
import tv.master.maimai.MaiMaiApi;

/** The tube: login and subscribe to a room's topic, then a room message pushed back to an Ark handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TubeTest {

    /** Stands where the chat room listens for room messages. */
    public static final class Room {
        /**
         * Copy-on-write lists let the test thread read them while the handlers add, whichever
         * thread those run on.
         */
        final List<MessageNotice> notices = new CopyOnWriteArrayList<>();
        final List<TSubRsp> joins = new CopyOnWriteArrayList<>();

        /**
         * Ark's annotation: notices come through Ark, while the join answer below uses EventBus's
         * own Subscribe.
         */
        @Subscribe
        public void onMessage(MessageNotice notice) {
            notices.add(notice);
        }

        @org.greenrobot.eventbus.Subscribe
        public void onJoined(TSubRsp rsp) {
            joins.add(rsp);
        }
    }

    private final Room room = new Room();

    @Before
    public void setUp() throws Exception {
        // The global context is set before anything else in setUp starts.
        BaseApp.gContext = RuntimeEnvironment.getApplication();
        MaiMaiServer.start(MaiMaiServer.DEFAULT_PORT);
        BaseRequest.addExecutors(new VolleyRequestExecutor());
        ArkBootstrap.startModule(ServerPushModule.class);
        Ark.register(room);
        EventBus.getDefault().register(room);
    }

    @After
    public void tearDown() {
        WebSocketChannel.getInstance().disconnectAll();
        // The field is static, so it is cleared to keep this test's subscription from carrying
        // into the next test.
        WebSocketHelper.wupSubReqLast = null;
        EventBus.getDefault().unregister(room);
        Ark.unregister(room);
        ArkBootstrap.stopModule(ServerPushModule.class);
        MaiMaiServer.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 seconds, idling the main looper on each pass so work posted to it
        // runs, with a 10 ms sleep between checks. If the condition still fails after that, the
        // assert fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("nothing came in time", done.getAsBoolean());
    }

    @Test
    public void roomMessageIsPushedToTheSubscriber() throws Exception {
        TubeId me = new TubeId();
        me.lUserid = 10001;
        me.sGuid = "device-1";
        WebSocketChannel channel = WebSocketChannel.getInstance();
        channel.setContext(RuntimeEnvironment.getApplication());
        // 10001 serves as the user id, the topic key and, below, the expected room id.
        channel.connect(NetUrlConfigHelper.getConfig().getWss_tube(), me);

        TSubReq sub = new TSubReq();
        sub.tId = me;
        sub.mTopicIds = Collections.singletonMap("10001", "0");
        // Subscribing waits for the connection. The test then requires eCode 0 in the first
        // TSubRsp.
        await(channel::isConnected);
        WebSocketHelper.subscribeMessageServer(sub);
        await(() -> !room.joins.isEmpty());
        assertEquals(0, room.joins.get(0).eCode);

        UserId id = new UserId();
        id.lUid = 10001;
        SendMessageReq req = new SendMessageReq(id, "今晚开黑", 0);
        final List<SendMessageRsp> sent = new ArrayList<>();
        // The handler only records the answer. The test waits for the room notice first and checks
        // the send's eCode afterwards.
        new MaiMaiApi.SendMessageRequest(req) {
            @Override
            public void onResponse(int code, SendMessageRsp rsp, boolean fromCache) {
                sent.add(rsp);
            }
        }.execute();
        await(() -> !room.notices.isEmpty());

        MessageNotice notice = room.notices.get(0);
        assertEquals("今晚开黑", notice.sContent);
        assertEquals(10001L, notice.lRoomId);
        assertEquals(10001L, notice.tUserInfo.lUid);
        assertEquals("晚风", notice.tUserInfo.sNickName);
        await(() -> !sent.isEmpty());
        assertEquals(0, sent.get(0).eCode);
    }
}
