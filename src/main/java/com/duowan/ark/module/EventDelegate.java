/*
 * Binds a weakly held target to one reflected method, so events can be delivered without keeping
 * the target alive. buildDelegate resolves the method, by default with AppConstants.EventArgs
 * parameter types, and yields null on failure. invoke returns false when the target has been
 * collected or the call throws, and ModuleBase.sendEvent uses that result to drop the delegate.
 * Calls on the main thread that take over 100 ms are logged as warnings.
 */
package com.duowan.ark.module;

import android.os.Looper;
import android.util.Log;

import com.duowan.ark.app.AppConstants;
import com.duowan.ark.util.Asserts;
import com.duowan.ark.util.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class EventDelegate {

    public static EventDelegate buildDelegate(Object o, String method, Class<?>[] params) {
        Asserts.dwAssert(o != null);
        EventDelegate delegate = new EventDelegate();

        try {
            // A weak reference, so a registered listener does not keep its owner from being
            // collected.
            delegate.mTarget = new WeakReference<Object>(o);
            delegate.mEntry = Asserts.getMethod(o, method, params);
            Asserts.dwAssert(delegate.mEntry != null);
        } catch (final Exception ex) {
            Logger.error(o.toString(),
                    String.format("Error_Module: buildDelegate failed, %s , %s, %s", ex.getMessage(), o.toString(), method));
            Asserts.dwAssert(false);
            delegate = null;
        }

        return delegate;

    }

    public static EventDelegate buildDelegate(Object o, String method) {
        return buildDelegate(o, method, AppConstants.EventArgs);
    }

    public EventDelegate() {
    }

    /**
     * Reflection spreads args across the method's parameters, so the array's length must match the
     * resolved parameter count.
     */
    public boolean invoke(Object[] args) {
        if (mTarget.get() != null) {
            try {
                long start = System.currentTimeMillis();
                mEntry.invoke(mTarget.get(), args);
                long cost = System.currentTimeMillis() - start;
                // Compares thread ids to detect the main thread; only main-thread calls trigger
                // the warning. A 150 ms handler on the main thread logs, but the same handler on a
                // worker thread does not.
                boolean isMainThread = (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId());
                if (isMainThread && (cost > 100)) {
                    Log.w("Delegate", String.format("Need to refract the the delegate invoke logic about: %s::%s " + "have spend %d millis", mTarget.get().toString(), mEntry.getName(),
                            cost));
                }
                return true;
            } catch (Exception ex) {
                Logger.error(mTarget.toString(),
                        String.format("Error_Module: invoke failed, %s , %s, %s", ex.getMessage(), mTarget.toString(), mEntry.toString()));
                Asserts.dwAssert(false);
            }
        }

        return false;
    }

    /**
     * Dispatch variant in which the method receives two arguments: the event id and the whole args
     * array as one value. A null args arrives as a null second argument.
     */
    public boolean invoke(Integer eid, Object[] args) {
        if (mTarget.get() != null) {
            try {
                long start = System.currentTimeMillis();
                mEntry.invoke(mTarget.get(), eid, args);
                long cost = System.currentTimeMillis() - start;
                boolean isMainThread = (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId());
                if (isMainThread && (cost > 100)) {
                    Log.w("Delegate", String.format("Need to refract the the delegate invoke logic about: %s::%s " + "have spend %d millis", mTarget.get().toString(), mEntry.getName(),
                            cost));
                }
                return true;
            } catch (Exception ex) {
                Log.e(mTarget.toString(),
                        String.format("Error_Module: invoke failed, %s , %s, %s", ex.getMessage(), mTarget.toString(), mEntry.toString()));
                Asserts.dwAssert(false);
            }
        }
        return false;
    }

    /**
     * Public because ModuleBase.removeEventDelegate reads the target and method name directly to
     * match entries.
     */
    public WeakReference<Object> mTarget;
    public Method mEntry;

}
