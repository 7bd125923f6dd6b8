/*
 * Runnable that captures a slot and a property, so that SettableValue.invoke(slot, property) can
 * be deferred until run is called.
 */
package com.duowan.ark.property;

import com.duowan.ark.signal.SignalEvent;

final class SlotInvoker implements Runnable {
    final SignalEvent slot;
    final SettableValue property;
    SlotInvoker(SignalEvent slot, SettableValue property) {
        this.slot = slot;
        this.property = property;
    }
    @Override
    public void run() {
        SettableValue.invoke(slot, property);
    }
}
