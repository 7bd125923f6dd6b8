package com.dallevex.keke;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.yy.udbloginsdk.SignInService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.MaiMaiServer;
import tv.master.user.login.LoginInterface;

/**
 * Runs the app the way Android does under Robolectric: the manifest's Application is already
 * created by the runner; this starts the server replacement, the manifest's launcher activity,
 * and then each activity the app itself starts, letting the main looper and the network threads
 * run in between.
 */
public final class AppStarter {

    private AppStarter() {
    }

    /**
     * The phone's gallery, which answers the app's pick request, and the storage permissions the
     * app asks for before it picks a picture.
     */
    public static void galleryInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
    }

    /** A freshly seeded server replacement on the port the app's settings name. */
    public static void startServer() {
        try {
            MaiMaiServer.start(MaiMaiServer.DEFAULT_PORT);
        } catch (Exception e) {
            throw new IllegalStateException("server replacement did not start", e);
        }
    }

    /**
     * The server replacement, unless a signed-in session of this test JVM already uses one: the
     * app's sign-in lives in static state that outlasts Robolectric's per-test application.
     */
    public static void serverUp() {
        if (!LoginHelper.isLoggedIn()) {
            startServer();
        }
    }

    /**
     * A signed-in user, signing in once per test JVM (see serverUp). Each test starts with empty
     * preferences, so the uid the app cached at its login is cached again, as a device keeps it.
     */
    public static long signedIn() {
        serverUp();
        if (!LoginHelper.isLoggedIn()) {
            return signIn();
        }
        LoginHelper.setCachedUid(LoginHelper.getLoginUid());
        return LoginHelper.getLoginUid();
    }

    /**
     * Registers a new account on the sign-in service and signs in with it through the app, as its
     * login screen does; returns the uid once the app is signed in and keeps it for its next start.
     */
    public static long signIn() {
        String phone = "1390000" + String.format("%04d", ++phones + (int) (System.nanoTime() % 5000));
        String password = "pw" + phone;
        SignInService service = SignInService.get();
        service.sendSms("register", phone);
        service.register(phone, service.lastCode(phone), password);
        service.logout();
        Ark.send(new LoginInterface.PhoneCredentials(phone, password));
        // The login is complete once the app has its user from the server and keeps the uid.
        if (!waitUntil(() -> LoginHelper.isLoggedIn() && LoginHelper.getCachedUid() == LoginHelper.getLoginUid(), 10000)) {
            throw new AssertionError("not signed in");
        }
        return LoginHelper.getLoginUid();
    }

    private static int phones;

    /** The intent the launcher sends: the manifest's MAIN/LAUNCHER activity. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the activity an intent names, up to resumed and visible. */
    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            controller.setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
    }

    /**
     * Starts the intent's activity, then follows every activity the app starts next, until no new
     * one comes for quietMs. Returns the last one started.
     */
    public static Activity follow(Intent intent, long quietMs) {
        Activity current = start(intent);
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < quietMs) {
            run(50);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = start(next);
                quietSince = System.currentTimeMillis();
            }
        }
        return current;
    }

    /** Lets the main looper run for ms of its clock, giving the network threads real time too. */
    public static void run(long ms) {
        try {
            Thread.sleep(Math.min(ms, 20));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Runs the app until the condition holds; false after timeoutMs of real time. */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            run(50);
        }
        return condition.getAsBoolean();
    }

    /** The texts of the shown TextViews of an activity, top to bottom. */
    public static List<String> shownTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Whether a shown text of the activity contains the text. */
    public static boolean shows(Activity activity, String text) {
        for (String shown : shownTexts(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the shown view whose text contains the text, through its nearest clickable parent. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap at " + text);
        }
        view.performClick();
        run(100);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity the app starts, started; fails when none comes within timeoutMs. */
    public static Activity next(long timeoutMs) {
        final Intent[] next = new Intent[1];
        if (!waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMs)) {
            throw new AssertionError("no screen opened");
        }
        return start(next[0]);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
