/*
 * Runs ApiClient's rank-list call against MaiMaiServer, started on its default port before each
 * test and stopped after. The RxJava subscriber puts results and errors into lists. await polls
 * those lists while idling the Robolectric main looper, so the answer can be delivered even if it
 * is posted to main. The tests check the decoded HttpResult: three ranked senders for a known
 * period, and code 400 for an unknown one.
 */
package tv.master.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.ark.app.BaseApp;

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
import tv.master.common.net.model.HttpResult;
import tv.master.common.net.model.RankInfo;
import tv.master.common.net.model.RankList;

/** The JSON API through ApiClient (Retrofit, OkHttp, RxJava) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {

    @Before
    public void setUp() throws Exception {
        BaseApp.gContext = RuntimeEnvironment.getApplication();
        MaiMaiServer.start(MaiMaiServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        MaiMaiServer.stop();
    }

    /**
     * Polls every 10 ms for up to 10 s, idling the main looper each time; the final assert reports
     * a timeout.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Test
    public void weeklyRichRankingOrdersSendersByGiftAmount() throws Exception {
        final List<HttpResult<RankList>> results = new ArrayList<>();
        final List<Throwable> errors = new ArrayList<>();
        // Errors go to their own list so that a failed call also ends the wait instead of running
        // out the deadline.
        new ApiClient().fetchRankList(0, "2").subscribe(results::add, errors::add);
        await(() -> !results.isEmpty() || !errors.isEmpty());

        // Passing errors.toString() as the message shows the failure if one arrived.
        assertTrue(errors.toString(), errors.isEmpty());
        HttpResult<RankList> result = results.get(0);
        assertEquals(0, result.code);
        List<RankInfo> rows = result.data.getDataList();
        assertEquals(3, rows.size());
        // Orders start at 1; the top row is uid 10001 with 330, ahead of uid 10002.
        assertEquals(1, rows.get(0).getOrder());
        assertEquals(10001L, rows.get(0).getlUid());
        assertEquals("晚风", rows.get(0).getNick());
        assertEquals(330L, rows.get(0).getMoney());
        assertEquals(10002L, rows.get(1).getlUid());
    }

    @Test
    public void unknownRankPeriodAnswersAnErrorCode() throws Exception {
        final List<HttpResult<RankList>> results = new ArrayList<>();
        // The error consumer is empty because the test expects code 400 to arrive as a normal
        // result, not through onError.
        new ApiClient().fetchRankList(1, "9").subscribe(results::add, e -> { });
        await(() -> !results.isEmpty());
        assertEquals(400, results.get(0).code);
    }
}
