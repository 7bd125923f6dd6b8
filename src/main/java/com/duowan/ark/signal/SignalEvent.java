package com.duowan.ark.signal;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One connected handler: a registered object (held weakly), its one-parameter handler method, the
 * executor it runs on and the mark it listens to ("" for none).
 */
public final class SignalEvent {
    private final WeakReference<Object> mReceiver;
    private final Method mMethod;
    private final int mExecutorID;
    private final String mMark;
    private volatile boolean mConnected = true;

    SignalEvent(Object receiver, Method method, int executorID, String mark) {
        mReceiver = new WeakReference<Object>(receiver);
        mMethod = method;
        mExecutorID = executorID;
        mMark = mark == null ? "" : mark;
    }

    public Object getReceiver() {
        return mReceiver.get();
    }

    /** the handler's parameter type: what it receives */
    public Class<?> getType() {
        return mMethod.getParameterTypes()[0];
    }

    public int getExecutorID() {
        return mExecutorID;
    }

    public String getMark() {
        return mMark;
    }

    /** False once its object is unregistered; a delivery queued before that is then dropped. */
    public boolean isConnected() {
        return mConnected;
    }

    void disconnect() {
        mConnected = false;
    }

    /**
     * Calls the handler with arg on the calling thread; the handler's own exception is thrown
     * unwrapped. Does nothing when disconnected or when the object is gone.
     */
    public void invoke(Object arg) throws Throwable {
        Object receiver = mReceiver.get();
        if (!mConnected || receiver == null) {
            return;
        }
        try {
            mMethod.invoke(receiver, arg);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    @Override
    public String toString() {
        Object receiver = mReceiver.get();
        return (receiver == null ? mMethod.getDeclaringClass().getName() + "(gone)" : receiver.getClass().getName())
                + "." + mMethod.getName() + "(" + getType().getSimpleName() + ")"
                + " executor=" + mExecutorID + (mMark.isEmpty() ? "" : " mark=" + mMark);
    }
}
