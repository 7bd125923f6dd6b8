package com.dallevex.keke;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see the README): starts the server replacement, then the app from its
 * manifest (the Application, the launcher activity and the screens the app itself goes on to),
 * and prints the screen it lands on. With -Dkeke.signin=true a new account signs in first, as
 * after a login, so the app goes on to its main screen. Not a test of the suite: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Before the runner creates the app, so its start already reaches the server. */
    @BeforeClass
    public static void startServer() {
        AppStarter.startServer();
    }

    @Test
    public void start() {
        if (Boolean.getBoolean("keke.signin")) {
            AppStarter.signIn();
        }
        Activity screen = AppStarter.follow(AppStarter.launcherIntent(), 3000);
        AppStarter.run(2000);
        System.out.println("== " + screen.getClass().getName());
        for (String text : AppStarter.shownTexts(screen)) {
            System.out.println("   " + text);
        }
    }
}
