/*
 * Handles signal-dispatch failures (an event with no receiver, one with no executor, or one whose
 * slot throws) by calling ArkUtils.crashIfDebug with a message that names the event.
 */
package com.duowan.ark;

import com.duowan.ark.signal.SignalDispatcher;
import com.duowan.ark.signal.SignalEvent;

final class SignalErrorHandler implements SignalDispatcher.DispatchListener {

    @Override
    public void onNullReceiver(SignalEvent event) {
        ArkUtils.crashIfDebug("null receiver: %s", event);
    }

    @Override
    public void onNullExecutor(SignalEvent event) {
        ArkUtils.crashIfDebug("no exist executor: %s", event);
    }

    @Override
    public void onInvokeSlotFail(Throwable e, SignalEvent event) {
        ArkUtils.crashIfDebug(e, "invoke slot fail: %s", event);
    }
}
