package com.duowan.ark.signal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.duowan.ark.util.Logger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Delivers sent objects to the handler methods of registered objects.
 * <p>
 * A handler is a method with one parameter marked @{@link SignalHandler}, @{@link SignalSlot},
 * @{@link SignalReceiver}, or @Subscribe, @Slot, @Signal of
 * {@code com.duowan.ark.signal.annotation}. {@link #send(Object, String)} reaches every handler
 * whose parameter type is the sent object's class, one of its superclasses or interfaces, and
 * whose mark equals the given mark ("" when none). Each handler runs on the executor its
 * executorID names: {@link #EXECUTOR_POSTING} the sender's thread, {@link #EXECUTOR_MAIN} the
 * main thread (at once when sent from it, else posted), {@link #EXECUTOR_BACKGROUND} the
 * dispatcher's own background thread (in send order). Registered objects are held weakly; a
 * handler whose object is unregistered before a queued delivery runs is not called.
 */
public class SignalDispatcher {
    private static final String TAG = "SignalDispatcher";
    public static final int EXECUTOR_POSTING = 0;
    public static final int EXECUTOR_MAIN = 1;
    public static final int EXECUTOR_BACKGROUND = 2;

    /** Told about deliveries that could not be made. */
    public interface DispatchListener {
        void onNullReceiver(SignalEvent event);

        void onNullExecutor(SignalEvent event);

        void onInvokeSlotFail(Throwable e, SignalEvent event);
    }

    /** Told about each handler as its object is registered, with the handler's parameter type. */
    public interface ConnectCallback {
        void onConnect(Class<?> name, SignalEvent dispatcher);
    }

    /** handlers by parameter type */
    private final Map<Class<?>, CopyOnWriteArrayList<SignalEvent>> mSlots =
            new ConcurrentHashMap<Class<?>, CopyOnWriteArrayList<SignalEvent>>();
    /** parameter types and their handler methods per registered class */
    private final Map<Class<?>, List<HandlerMethod>> mMethodCache = new ConcurrentHashMap<Class<?>, List<HandlerMethod>>();
    /** the types a sent class is delivered as */
    private final Map<Class<?>, Set<Class<?>>> mTypeCache = new ConcurrentHashMap<Class<?>, Set<Class<?>>>();
    private final Map<Integer, Executor> mExecutors = new ConcurrentHashMap<Integer, Executor>();
    private final List<ConnectCallback> mConnectCallbacks = new CopyOnWriteArrayList<ConnectCallback>();
    private volatile DispatchListener mListener;

    public SignalDispatcher() {
        mExecutors.put(EXECUTOR_POSTING, new PostingExecutor());
        mExecutors.put(EXECUTOR_MAIN, new LooperExecutor(Looper.getMainLooper()));
        HandlerThread worker = new HandlerThread("SignalDispatcher");
        worker.start();
        mExecutors.put(EXECUTOR_BACKGROUND, new LooperExecutor(worker.getLooper()));
    }

    public void setDispatchListener(DispatchListener listener) {
        mListener = listener;
    }

    public void addConnectCallback(ConnectCallback callback) {
        mConnectCallbacks.add(callback);
    }

    /** The executor an executorID names, or null. */
    public Executor getExecutor(int executorID) {
        return mExecutors.get(executorID);
    }

    /**
     * Connects every handler method of receiver (its class and superclasses). Registering an
     * object twice connects it once.
     */
    public void register(Object receiver) {
        if (receiver == null) {
            return;
        }
        List<SignalEvent> connected = new ArrayList<SignalEvent>();
        synchronized (this) {
            if (isRegistered(receiver)) {
                return;
            }
            for (HandlerMethod hm : handlerMethods(receiver.getClass())) {
                SignalEvent slot = new SignalEvent(receiver, hm.method, hm.executorID, hm.mark);
                slotsOf(hm.method.getParameterTypes()[0]).add(slot);
                connected.add(slot);
            }
        }
        for (SignalEvent slot : connected) {
            for (ConnectCallback callback : mConnectCallbacks) {
                callback.onConnect(slot.getType(), slot);
            }
        }
    }

    /** Disconnects every handler of receiver; deliveries already queued for it are dropped. */
    public synchronized void unregister(Object receiver) {
        if (receiver == null) {
            return;
        }
        for (CopyOnWriteArrayList<SignalEvent> slots : mSlots.values()) {
            List<SignalEvent> gone = new ArrayList<SignalEvent>();
            for (SignalEvent slot : slots) {
                Object r = slot.getReceiver();
                if (r == receiver || r == null) {
                    slot.disconnect();
                    gone.add(slot);
                }
            }
            slots.removeAll(gone);
        }
    }

    public synchronized boolean isRegistered(Object receiver) {
        for (CopyOnWriteArrayList<SignalEvent> slots : mSlots.values()) {
            for (SignalEvent slot : slots) {
                if (slot.getReceiver() == receiver) {
                    return true;
                }
            }
        }
        return false;
    }

    public void send(Object signal) {
        send(signal, "");
    }

    /** Delivers signal to every connected handler of its type with this mark. */
    public void send(Object signal, String mark) {
        if (signal == null) {
            return;
        }
        String m = mark == null ? "" : mark;
        for (Class<?> type : deliveredAs(signal.getClass())) {
            CopyOnWriteArrayList<SignalEvent> slots = mSlots.get(type);
            if (slots == null) {
                continue;
            }
            for (SignalEvent slot : slots) {
                if (m.equals(slot.getMark())) {
                    deliver(slot, signal);
                }
            }
        }
    }

    /** Runs slot with arg on the slot's executor, reporting failures to the listener. */
    public void deliver(final SignalEvent slot, final Object arg) {
        if (slot.getReceiver() == null) {
            synchronized (this) {
                CopyOnWriteArrayList<SignalEvent> slots = mSlots.get(slot.getType());
                if (slots != null) {
                    slots.remove(slot);
                }
            }
            DispatchListener listener = mListener;
            if (listener != null) {
                listener.onNullReceiver(slot);
            }
            return;
        }
        Executor executor = mExecutors.get(slot.getExecutorID());
        if (executor == null) {
            DispatchListener listener = mListener;
            if (listener != null) {
                listener.onNullExecutor(slot);
            }
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    slot.invoke(arg);
                } catch (Throwable e) {
                    DispatchListener listener = mListener;
                    if (listener != null) {
                        listener.onInvokeSlotFail(e, slot);
                    }
                }
            }
        });
    }

    private CopyOnWriteArrayList<SignalEvent> slotsOf(Class<?> type) {
        CopyOnWriteArrayList<SignalEvent> slots = mSlots.get(type);
        if (slots == null) {
            slots = new CopyOnWriteArrayList<SignalEvent>();
            mSlots.put(type, slots);
        }
        return slots;
    }

    private Set<Class<?>> deliveredAs(Class<?> cls) {
        Set<Class<?>> types = mTypeCache.get(cls);
        if (types == null) {
            types = new LinkedHashSet<Class<?>>();
            for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                types.add(c);
                addInterfaces(c, types);
            }
            mTypeCache.put(cls, types);
        }
        return types;
    }

    private static void addInterfaces(Class<?> cls, Set<Class<?>> types) {
        for (Class<?> i : cls.getInterfaces()) {
            if (types.add(i)) {
                addInterfaces(i, types);
            }
        }
    }

    private List<HandlerMethod> handlerMethods(Class<?> cls) {
        List<HandlerMethod> methods = mMethodCache.get(cls);
        if (methods != null) {
            return methods;
        }
        methods = new ArrayList<HandlerMethod>();
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            Method[] declared;
            try {
                declared = c.getDeclaredMethods();
            } catch (LinkageError e) {
                // a method names a class that is not there: that class's handlers can't be found
                Logger.error(TAG, "cannot scan %s for handlers: %s", name, e);
                continue;
            }
            for (Method method : declared) {
                HandlerMethod hm = HandlerMethod.of(method);
                // an override in a subclass stands for the superclass's method
                if (hm != null && seen.add(method.getName() + "(" + method.getParameterTypes()[0].getName() + ")")) {
                    methods.add(hm);
                }
            }
        }
        mMethodCache.put(cls, methods);
        return methods;
    }

    /** A handler method with the executorID and mark read from its annotation. */
    private static final class HandlerMethod {
        final Method method;
        final int executorID;
        final String mark;

        private HandlerMethod(Method method, int executorID, String mark) {
            this.method = method;
            this.executorID = executorID;
            this.mark = mark;
        }

        static HandlerMethod of(Method method) {
            if (method.getParameterTypes().length != 1 || Modifier.isStatic(method.getModifiers())
                    || method.isBridge() || method.isSynthetic()) {
                return null;
            }
            for (Annotation a : method.getDeclaredAnnotations()) {
                HandlerMethod hm = of(method, a);
                if (hm != null) {
                    method.setAccessible(true);
                    return hm;
                }
            }
            return null;
        }

        private static HandlerMethod of(Method m, Annotation a) {
            if (a instanceof SignalHandler) {
                return new HandlerMethod(m, ((SignalHandler) a).executorID(), ((SignalHandler) a).mark());
            } else if (a instanceof SignalSlot) {
                return new HandlerMethod(m, ((SignalSlot) a).executorID(), ((SignalSlot) a).mark());
            } else if (a instanceof SignalReceiver) {
                return new HandlerMethod(m, ((SignalReceiver) a).executorID(), ((SignalReceiver) a).mark());
            } else if (a instanceof com.duowan.ark.signal.annotation.Subscribe) {
                com.duowan.ark.signal.annotation.Subscribe s = (com.duowan.ark.signal.annotation.Subscribe) a;
                return new HandlerMethod(m, s.executorID(), s.mark());
            } else if (a instanceof com.duowan.ark.signal.annotation.Slot) {
                com.duowan.ark.signal.annotation.Slot s = (com.duowan.ark.signal.annotation.Slot) a;
                return new HandlerMethod(m, s.executorID(), s.mark());
            } else if (a instanceof com.duowan.ark.signal.annotation.Signal) {
                com.duowan.ark.signal.annotation.Signal s = (com.duowan.ark.signal.annotation.Signal) a;
                return new HandlerMethod(m, s.executorID(), s.mark());
            }
            return null;
        }
    }

    /** Runs on the sender's thread. */
    private static final class PostingExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    }

    /** Runs on a looper's thread: at once when already on it, else posted in order. */
    private static final class LooperExecutor implements Executor {
        private final Handler mHandler;

        LooperExecutor(Looper looper) {
            mHandler = new Handler(looper);
        }

        @Override
        public void execute(Runnable command) {
            if (Looper.myLooper() == mHandler.getLooper()) {
                command.run();
            } else {
                mHandler.post(command);
            }
        }
    }
}
