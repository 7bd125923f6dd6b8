/*
 * Sends JCE requests through MaiMaiApi request classes and Volley to MaiMaiServer. Before each
 * test the server starts on its default port and a Volley executor is registered; after each test
 * the server stops. Each request is an anonymous or local subclass whose callbacks append to
 * lists, and await idles the main looper until the expected count is reached. The tests cover the
 * seeded room list, an unknown function name surfacing as a Volley ServerError, and room lock
 * answers: a banned room's code, then the lock state before and after a switch.
 */
package tv.master.maimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.dallevex.MaiMai.GetRoomListReq;
import com.dallevex.MaiMai.GetRoomListRsp;
import com.dallevex.MaiMai.GetRoomLockReq;
import com.dallevex.MaiMai.GetRoomLockRsp;
import com.dallevex.MaiMai.RoomElem;
import com.dallevex.MaiMai.SwitchRoomLockReq;
import com.dallevex.MaiMai.SwitchRoomLockRsp;
import com.dallevex.MaiMai.UserId;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.http.v2.executor.VolleyRequestExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.MaiMaiServer;

/** JCE functions through the app's request classes, Volley and the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JceRequestTest {

    @Before
    public void setUp() throws Exception {
        BaseApp.gContext = RuntimeEnvironment.getApplication();
        MaiMaiServer.start(MaiMaiServer.DEFAULT_PORT);
        BaseRequest.addExecutors(new VolleyRequestExecutor());
    }

    @After
    public void tearDown() {
        MaiMaiServer.stop();
    }

    /**
     * Polls every 10 ms for up to 10 s, idling the main looper so callbacks posted there run.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /**
     * Builds the caller's id with a token of "t" plus the uid; 10001 gives "t10001".
     */
    static UserId user(long uid) {
        UserId id = new UserId();
        id.lUid = uid;
        id.sToken = "t" + uid;
        return id;
    }

    @Test
    public void roomListListsTheSeededRoomsNewestFirst() throws Exception {
        final List<GetRoomListRsp> answers = new ArrayList<>();
        // An array so the anonymous subclass can write it; -1 would show onSuccess never set it.
        final int[] code = {-1};
        new MaiMaiApi.GetRoomListRequest(new GetRoomListReq(10001, 1, 0, 20, "")) {
            @Override
            public void onSuccess(int c, GetRoomListRsp rsp, boolean fromCache) {
                code[0] = c;
                answers.add(rsp);
            }
        }.execute();
        await(() -> !answers.isEmpty());

        GetRoomListRsp rsp = answers.get(0);
        assertEquals(0, code[0]);
        assertEquals(2, rsp.iRoomNum); // the banned room is not listed
        RoomElem first = rsp.mRoomList.get(0);
        // Room 10002 comes first even though its id is the larger of the two listed rooms,
        // matching the newest-first order.
        assertEquals(10002L, first.lRoomId);
        assertEquals("小鹿电台", first.sName);
        assertEquals("晚风的开黑车队", rsp.mRoomList.get(1).sName);
        assertEquals("晚风", rsp.mRoomList.get(1).sOwnerName);
    }

    @Test
    public void unknownFunctionReachesOnError() throws Exception {
        final List<VolleyError> errors = new ArrayList<>();
        final boolean[] answered = {false};
        new MaiMaiApi.GetRoomListRequest(new GetRoomListReq()) {
            @Override
            public String getFuncName() {
                return "noSuchFunction";
            }

            @Override
            public void onSuccess(int c, GetRoomListRsp rsp, boolean fromCache) {
                answered[0] = true;
            }

            @Override
            public void onError(VolleyError error) {
                errors.add(error);
            }
        }.execute();
        await(() -> !errors.isEmpty());

        assertTrue(errors.get(0) instanceof ServerError);
        assertFalse(answered[0]);
    }

    @Test
    public void bannedRoomAnswersItsCodeAndLockChangesLaterAnswers() throws Exception {
        final List<GetRoomLockRsp> locks = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();
        // A local class so that all three lock queries share one set of lists, each answer
        // appended in arrival order.
        class Lock extends MaiMaiApi.GetRoomLockRequest {
            Lock(long room, long uid) {
                super(new GetRoomLockReq(room, uid));
            }

            @Override
            public void onSuccess(int c, GetRoomLockRsp rsp, boolean fromCache) {
                codes.add(c);
                locks.add(rsp);
            }
        }
        new Lock(10003, 10001).execute();
        // Each await waits for the list to grow by exactly one, so answers are checked in the
        // order the requests were sent.
        await(() -> locks.size() == 1);
        // The banned room 10003 still reaches onSuccess, but with eCode 123 and a code that
        // isSuccessCode rejects.
        assertEquals(123, locks.get(0).eCode);
        assertFalse(BaseRequest.isSuccessCode(codes.get(0)));
        assertTrue(locks.get(0).iTime > 0);

        // Room 10001 asked about by user 10004 starts unlocked with code 0.
        new Lock(10001, 10004).execute();
        await(() -> locks.size() == 2);
        assertEquals(0, locks.get(1).eCode);
        assertFalse(locks.get(1).bLocked);

        final List<SwitchRoomLockRsp> switched = new ArrayList<>();
        // Overrides onResponse rather than onSuccess, so the answer is recorded whatever its code.
        new MaiMaiApi.SwitchRoomLockRequest(new SwitchRoomLockReq(user(10001), 1234)) {
            @Override
            public void onResponse(int c, SwitchRoomLockRsp rsp, boolean fromCache) {
                switched.add(rsp);
            }
        }.execute();
        await(() -> !switched.isEmpty());
        assertEquals(0, switched.get(0).eCode);

        // The same query after the switch answers 112 and locked, showing the server kept the
        // change between requests. This is why all the lock steps sit in one test.
        new Lock(10001, 10004).execute();
        await(() -> locks.size() == 3);
        assertEquals(112, locks.get(2).eCode);
        assertTrue(locks.get(2).bLocked);
    }
}
