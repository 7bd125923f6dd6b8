package com.duowan.ark;

import com.duowan.ark.signal.SignalDispatcher;

/**
 * The app's one {@link SignalDispatcher}: what is sent here reaches the handlers of registered
 * objects and started modules; failed deliveries go to {@link SignalErrorHandler}.
 */
public final class SignalBus {
    private static final SignalDispatcher sDispatcher = new SignalDispatcher();

    static {
        sDispatcher.setDispatchListener(new SignalErrorHandler());
    }

    private SignalBus() {
    }

    public static SignalDispatcher dispatcher() {
        return sDispatcher;
    }

    public static void send(Object signal) {
        sDispatcher.send(signal);
    }

    /** Sends to the handlers listening to this mark only. */
    public static void send(Object signal, String mark) {
        sDispatcher.send(signal, mark);
    }

    public static void register(Object receiver) {
        sDispatcher.register(receiver);
    }

    public static void unregister(Object receiver) {
        sDispatcher.unregister(receiver);
    }
}
