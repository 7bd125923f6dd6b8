package com.duowan.ark.property;

import com.duowan.ark.ArkUtils;
import com.duowan.ark.SignalBus;
import com.duowan.ark.property.change.ValueChange;
import com.duowan.ark.signal.SignalDispatcher;
import com.duowan.ark.signal.SignalEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * A value whose changes are sent as events. A value named by a mark (its propName) sends a
 * {@link ValueChange} under that mark on each {@link #set} that changes it; handlers listen with
 * {@code mark = "<propName>"} and a ValueChange parameter. A handler connecting to a mark also
 * gets the current value at once (old and new both the current value), posted to its thread.
 */
public class SettableValue<T> {
    private static final Map<String, SettableValue<?>> sByMark = new ConcurrentHashMap<String, SettableValue<?>>();

    static {
        SignalBus.dispatcher().addConnectCallback(new ConnectListener());
    }

    /** the name changes are sent under; null or "" sends nothing */
    protected final String mMark;
    private volatile T mValue;

    public SettableValue(T initialValue) {
        this(initialValue, null);
    }

    public SettableValue(T initialValue, String propName) {
        mValue = initialValue;
        mMark = propName;
        if (propName != null && !propName.isEmpty()) {
            sByMark.put(propName, this);
        }
    }

    public T get() {
        return mValue;
    }

    /**
     * Stores value; when it differs from the current one (by equals) the change is sent and true
     * returned, else nothing happens and false is returned.
     */
    public boolean set(T value) {
        T old;
        synchronized (this) {
            old = mValue;
            if (old == value || (old != null && old.equals(value))) {
                return false;
            }
            mValue = value;
        }
        sendNotify(new ValueChange<T>(old, value));
        return true;
    }

    /** Sends change to the handlers of this value's mark. */
    protected void sendNotify(Object change) {
        if (mMark != null && !mMark.isEmpty()) {
            SignalBus.send(change, mMark);
        }
    }

    /**
     * A handler just connected: when it listens to a value's mark and takes a ValueChange, the
     * current value is posted to it on its executor (main-thread and sender's-thread handlers get
     * it on the main thread, after the registering code has returned).
     */
    static void sOnConnect(Class<?> name, SignalEvent slot) {
        if (slot.getMark().isEmpty() || !name.isAssignableFrom(ValueChange.class)) {
            return;
        }
        SettableValue<?> property = sByMark.get(slot.getMark());
        if (property == null) {
            return;
        }
        Executor executor = slot.getExecutorID() == SignalDispatcher.EXECUTOR_BACKGROUND
                ? SignalBus.dispatcher().getExecutor(SignalDispatcher.EXECUTOR_BACKGROUND)
                : new MainThreadExecutor();
        executor.execute(new SlotInvoker(slot, property));
    }

    static void invoke(SignalEvent slot, SettableValue property) {
        Object value = property.get();
        try {
            slot.invoke(new ValueChange<Object>(value, value));
        } catch (Throwable e) {
            ArkUtils.crashIfDebug(e, "invoke slot fail: %s", slot);
        }
    }
}
