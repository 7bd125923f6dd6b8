/*
 * Keeps an ordered list of weak references to activities, so the list itself never keeps an
 * activity alive. add appends an activity unless it is already present, and remove drops it along
 * with any collected entries. finishAllActivity and clearTop finish activities in insertion order.
 */
package com.duowan.ark.app;

import android.app.Activity;

import com.duowan.ark.ArkMarker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {
    private List<WeakReference<Activity>> mActivity = new ArrayList<>();

    /**
     * Finishes each live activity that is not already finishing, skips entries whose activity was
     * collected, then empties the list.
     */
    public void finishAllActivity() {
        for (WeakReference<Activity> activityWr : mActivity) {
            Activity activity = activityWr.get();
            if (null != activity && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivity.clear();
    }

    public void add(Activity activity) {
        if (activity == null) {
            return;
        }
        // The duplicate check compares by identity; cleared references are skipped here but not
        // pruned.
        for (WeakReference<Activity> weakReference : mActivity) {
            Activity activit = weakReference.get();
            if (activit == null)
                continue;
            if (activit == activity)
                return;
        }

        mActivity.add(new WeakReference<>(activity));
    }

    public void remove(Activity activity) {
        if (activity == null) {
            return;
        }

        Iterator<WeakReference<Activity>> iterator = mActivity.iterator();
        while (iterator.hasNext()) {
            Activity activit = iterator.next().get();
            // Cleared references are pruned in the same pass, so remove also compacts the list.
            if (activit == null || activit == activity) {
                iterator.remove();
            }
        }
    }
    
    public void clearTop(ActivityMatcher matcher) {
        if (matcher == null) {
            return;
        }
        
        // The first matching activity and every live activity added after it are finished, while
        // earlier ones stay; with A, B, C and B matching, B and C finish. Nothing is removed from
        // the list here.
        boolean finish = false;
        for (int i = 0; i < mActivity.size(); i++) {
            Activity activit = mActivity.get(i).get();
            if (null == activit) {
                continue;
            }
            
            if (finish) {
                activit.finish();
            } else {
                if (matcher.isMatch(activit)) {
                    finish = true;
                    activit.finish();
                }
            }
        }
    }

    public static abstract class ActivityMatcher implements ArkMarker {
        public abstract boolean isMatch(Activity activity);
    }
}
