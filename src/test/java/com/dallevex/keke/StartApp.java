package com.dallevex.keke;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see the README): starts the server replacement, then the app from its
 * manifest (the Application, the launcher activity and the screens the app itself goes on to),
 * and prints the screen it lands on. Not a test of the suite: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppStarter.startServer();
        Activity screen = AppStarter.follow(AppStarter.launcherIntent(), 3000);
        AppStarter.run(2000);
        System.out.println("== " + screen.getClass().getName());
        for (String text : AppStarter.shownTexts(screen)) {
            System.out.println("   " + text);
        }
    }
}
