/*
 * Three tests against the local MaiMaiServer. The first checks the wallet balance and income page
 * of a freshly registered user whom the server is seeded with. The second takes a recharge order
 * through the pay web page to a cancelled, unpaid answer. The third checks that paying with the
 * default choice, whose app is not installed, starts nothing. Each test drains earlier started
 * activities before the tap it checks, so getNextStartedActivity and AppStarter.next see only what
 * that tap opened, and the server is stopped after each test.
 */
package com.dallevex.keke.module.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.dallevex.keke.AppStarter;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.R;
import com.dallevex.keke.SeededServer;
import com.duowan.ark.Ark;
import com.google.gson.JsonParser;
import com.yy.udbloginsdk.SignInService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.MaiMaiServer;
import tv.master.common.ui.webview.BrowserActivity;
import tv.master.user.login.LoginInterface;

/**
 * The wallet and recharge screens against the server replacement; its payment stand-in answers
 * unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        MaiMaiServer.stop();
    }

    @Test
    public void walletShowsTheBalanceTheServerHolds() throws Exception {
        // An account whose user the server already holds with a balance and two gifts received,
        // signed in through the app.
        SignInService service = SignInService.get();
        // The suffix is System.nanoTime() % 10000 padded to four digits (42 gives 13700000042), so
        // repeated runs seldom register the same number.
        String phone = "1370000" + String.format("%04d", (int) (System.nanoTime() % 10000));
        service.sendSms("register", phone);
        // Registers with the code the service sent and keeps the new uid; logout follows so that
        // the app signs in by itself below.
        long me = service.register(phone, service.lastCode(phone), "pw" + phone).uid;
        service.logout();
        // Seeded only after registering, because the seed needs the new uid: a balance of 123456
        // and a record of 2 of gift 3 from 10001 an hour ago.
        SeededServer.start(seed -> {
            seed.getAsJsonArray("users").add(SeededServer.user(me, 123456));
            seed.getAsJsonArray("giftHistory").add(new JsonParser().parse("{\"from\": 10001, \"to\": " + me + ", \"gid\": 3, \"num\": 2, \"hoursAgo\": 1}"));
        });
        // Signs in through the app's own login event with the same phone and password.
        Ark.send(new LoginInterface.PhoneCredentials(phone, "pw" + phone));
        assertTrue(AppStarter.waitUntil(() -> LoginHelper.isLoggedIn() && LoginHelper.getLoginUid() == me, 10000));

        WalletActivity wallet = (WalletActivity) AppStarter.start(new Intent(app, WalletActivity.class));
        // The balance 123456 is shown with a grouping comma, as "123,456".
        assertTrue(AppStarter.waitUntil(() -> "123,456".equals(wallet.coinText.getText().toString()), 5000));

        // 我的收益 opens the server's income page of this user.
        drainStartedActivities();
        AppStarter.tap(wallet, "我的收益");
        // The tap starts a browser screen, and its URL extra is the income page fetched from the
        // local server below.
        String income = shadowOf(app).getNextStartedActivity().getStringExtra(BrowserActivity.MASTER_TV_WEB_Url);
        // The page must show an income of 2000; the seed gave this user only the one gift record.
        assertTrue(income, new String(new URL(income).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("收益 2000 麦豆"));
    }

    @Test
    public void rechargeOrderIsMadeAndItsUnpaidAnswerShown() {
        AppStarter.startServer();
        AppStarter.signIn();
        // Built through a controller rather than AppStarter.start so the test can pause and resume
        // it later.
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity recharge = controller.get();
        assertTrue("price list", AppStarter.waitUntil(() -> AppStarter.shows(recharge, "¥6"), 5000));

        drainStartedActivities();
        AppStarter.tap(recharge, "支付宝支付");
        AppStarter.tap(recharge, "立即支付");
        MaiMaiPayActivity pay = (MaiMaiPayActivity) AppStarter.next(5000);
        String payUrl = pay.getIntent().getStringExtra(MaiMaiPayActivity.PAY_URL_KEY);
        // The pay URL points at the local server's h5 path, with an order id made of o1- and
        // digits.
        assertTrue(payUrl, payUrl.matches("http://127\\.0\\.0\\.1:47810/pay/h5/o1-\\d+"));

        // The pay page hands over to Alipay, which answers that the user left without paying.
        WebView web = pay.findViewById(R.id.webview);
        // Hands the web client the cashier URL that the pay page would load, carrying the order id
        // after the last '/' of payUrl (o1-123 for .../h5/o1-123).
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:47810/alipay/cashier?order=" + payUrl.substring(payUrl.lastIndexOf('/') + 1));
        AppStarter.run(100);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());

        // Back on the recharge screen the order is asked for again: the server still has it unpaid.
        controller.pause().resume();
        // String.valueOf turns a missing toast into "null" instead of throwing while polling.
        assertTrue(AppStarter.waitUntil(() -> "unpaid".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
    }

    @Test
    public void weixinWithoutItsAppMakesNoOrder() {
        AppStarter.startServer();
        AppStarter.signIn();
        RechargeActivity recharge = (RechargeActivity) AppStarter.start(new Intent(app, RechargeActivity.class));
        assertTrue(AppStarter.waitUntil(() -> AppStarter.shows(recharge, "¥6"), 5000));

        drainStartedActivities();
        // Pays without picking a method, so the default choice is used; its app is not installed
        // here.
        AppStarter.tap(recharge, "立即支付");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        AppStarter.run(500);
        // Even 500 ms after the toast no activity was started, so no order page opened.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    private void drainStartedActivities() {
        // Pops started intents until the queue is empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before this point are not the ones asserted on
        }
    }
}
