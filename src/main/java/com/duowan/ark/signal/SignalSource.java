package com.duowan.ark.signal;

/**
 * A source of the older signals (see def.Event): slots connect to it and receive what it sends.
 */
public interface SignalSource {
    Class<?>[] getParameterTypes();

    void connect(Slot slot);

    void disconnect(Slot slot);
}
