/*
 * Signal connect callback that forwards each connected name and dispatcher to
 * SettableValue.sOnConnect.
 */
package com.duowan.ark.property;

import com.duowan.ark.signal.SignalDispatcher;
import com.duowan.ark.signal.SignalEvent;

final class ConnectListener implements SignalDispatcher.ConnectCallback {
    @Override
    public void onConnect(Class<?> name, SignalEvent dispatcher) {
        SettableValue.sOnConnect(name, dispatcher);
    }
}
