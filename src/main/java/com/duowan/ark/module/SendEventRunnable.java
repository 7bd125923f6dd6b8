/*
 * Captures a module, an event and its arguments so that ModuleBase.sendEventMain can run sendEvent
 * later on the shared handler's thread; args is held as given.
 */
package com.duowan.ark.module;

class SendEventRunnable implements Runnable {
    final ModuleBase module;
    final EventIdentifier identifier;
    final Object[] args;

    SendEventRunnable(ModuleBase module, EventIdentifier identifier, Object[] args) {
        this.module = module;
        this.identifier = identifier;
        this.args = args;
    }

    @Override
    public void run() {
        module.sendEvent(identifier, args);
    }
}
