package com.duowan.ark.module;

/**
 * A long-lived part of the app started by ArkBootstrap.startModule: it is registered for events
 * (its handler methods receive what Ark.send sends, like any registered object) and then
 * onStart is called. Dependencies named by {@link DependsOn} are started first.
 */
public abstract class ModuleContract {
    /** Called once, after the module is registered for events. */
    public void onStart() {
    }

    /** Called when the module is stopped (ArkBootstrap.stopModule); it is unregistered after. */
    public void onStop() {
    }
}
