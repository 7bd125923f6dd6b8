/*
 * Tracks whether the app has an activity in the foreground, as a singleton registered once through
 * the Application's lifecycle callbacks. A resume marks the app foreground and cancels any pending
 * check. A pause schedules a BackgroundCheckTask 500 ms later, which clears foreground only if no
 * resume came in between. The delay stops a move from one activity to the next from counting as
 * leaving the app, because there a pause is quickly followed by a resume.
 */
package tv.master.module.im.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    private static AppForegroundMonitor INSTANCE = new AppForegroundMonitor();
    boolean foreground = false;
    boolean paused = true;
   private Handler handler = new Handler();
   private Runnable pauseTask;

    static String TAG = AppForegroundMonitor.class.getSimpleName();

    private final int delayMs = 500;

    public static void register(Application app) {
        app.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public static AppForegroundMonitor getInstance() {
        return INSTANCE;
    }

    private AppForegroundMonitor() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
      if (pauseTask != null) {
         handler.removeCallbacks(pauseTask);
      }
      // Cancelling the old task before posting a new one keeps at most one check pending.
      handler.postDelayed(pauseTask = new BackgroundCheckTask(this), delayMs);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        foreground = true;
        if (pauseTask != null) {
           handler.removeCallbacks(pauseTask);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    public boolean isForeground() {
        return foreground;
    }

}
