/*
 * Binds a method to a weakly held target so signals can call it reflectively without keeping the
 * target alive. A collected target or a failing call marks the slot invalid so its Signal drops it
 * on a later send; destroy turns later invokes into no-ops.
 */
package com.duowan.ark.signal;

import com.duowan.ark.Ark;
import com.duowan.ark.app.ArkEnv;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Asserts;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class Slot {

    private boolean mInvokeInMain = false;
    private boolean mInvalid = false;

    private WeakReference<Object> mTarget;
    private Method mMethod;
    private boolean mIsDestroyed;
    private final int mHash;

    public Slot(Object target, Method method, boolean invokeInMain) {
        mTarget = new WeakReference<Object>(target);
        // A null target gets hash 0 and a reference that yields null, so the first receive marks
        // the slot invalid.
        mHash = target == null ? 0 : target.hashCode();
        mMethod = method;
        mInvokeInMain = invokeInMain;
        // Lets reflection call private or otherwise inaccessible methods.
        mMethod.setAccessible(true);
    }

    public Slot(Object target, boolean invokeInMain, String methodName,
            Class<?>... parameterTypes) {
        this(target, Asserts.getMethod(target, methodName, parameterTypes), invokeInMain);
    }

    public Slot(Object target, Method method) {
        this(target, method, false);
    }

    public boolean isInvalid() {
        return mInvalid;
    }

    public void receive(final Object... objects) {
        final Object target = mTarget.get();
        if (target == null) {
            mInvalid = true;
        } else {
            if (mInvokeInMain) {
                // The runnable holds the target strongly, keeping it reachable until the posted
                // call runs.
                BaseApp.runAsync(new Runnable() {
                    public void run() {
                        invoke(target, objects);
                    }
                });
            } else {
                invoke(target, objects);
            }
        }
    }

    public synchronized void destroy() {
        mIsDestroyed = true;
    }

    public Object getTarget() {
        return mTarget.get();
    }
    
    public Method getMethod(){
    	return mMethod;
    }
    public String getMethodName() {
        return mMethod.getName();
    }

    @Override
    public boolean equals(Object slot) {
        if (slot instanceof Slot) {
            Slot s = (Slot) slot;
            // Targets compare by identity and parameter types are ignored, so same-named overloads
            // count as equal, as do two slots whose targets were both collected.
            return mTarget.get() == s.mTarget.get() &&
                mMethod.getName().compareTo(s.mMethod.getName()) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the target only, matching equals; the hash is taken when the slot is created,
        // so it stays the same after the target is collected.
        return mHash;
    }

    final synchronized void invoke(Object target, Object... objects) {
        // Checked under the slot lock, so destroy waits for a running invoke and later calls
        // return at once.
        if (mIsDestroyed) {
            return;
        }
        try {
            mMethod.invoke(target, objects);
        } catch(final Throwable e) {
            // Any failure, including an exception thrown by the target method, marks the slot
            // invalid.
            mInvalid = true;
            Ark.crashIfDebug(e, "slot invoke %s fail.", mMethod.getName());
        }
    }
    
    private boolean inMainThread() {
    	return Thread.currentThread().getId() == ArkEnv.mainThreadId;
    }
}
