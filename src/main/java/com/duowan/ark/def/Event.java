/*
 * Application-wide events, each wrapping one Signal built from the parameter types listed on the
 * constant. Listeners connect an object and method name; the Slot looks the method up with those
 * types, and send passes the arguments to every connected slot.
 */
package com.duowan.ark.def;

import com.duowan.ark.signal.Signal;
import com.duowan.ark.signal.SignalSource;
import com.duowan.ark.signal.Slot;

import java.io.File;

public enum Event implements SignalSource {

    /**
     * Constants without arguments get an empty parameter type array.
     */
    AppLaunched,
    AppTerminate,
    AppLowMemory,
    NetworkStatusChanged(Boolean.class),
    DownloadStart,
    GotLastNativeCrash(File.class),
    End(Void.class);
    
    private Signal mSignalReal;
    
    Event(Class<?>... parameterTypes) {
        mSignalReal = new Signal(parameterTypes);
    }

    public void connect(Object obj, String method) {
        connect(new Slot(obj, false, method, getParameterTypes()));
    }
    
    /**
     * With invokeInMain true the slot posts its call through BaseApp.runAsync instead of calling
     * on the sender's thread.
     */
    public void connect(Object obj, String method, boolean invokeInMain) {
        connect(new Slot(obj, invokeInMain, method, getParameterTypes()));
    }
    
    /**
     * Builds a fresh Slot only to match connected ones, which compare by target identity and
     * method name.
     */
    public void disconnect(Object obj, String method) {
        disconnect(new Slot(obj, false, method, getParameterTypes()));
    }
    
    public synchronized void send(Object... objects) {
        mSignalReal.send(objects);
    }
    
    @Override
    public Class<?>[] getParameterTypes() {
        return mSignalReal.getParameterTypes();
    }
    
    @Override
    public synchronized void connect(Slot slot) {
        mSignalReal.connect(slot);
    }
    
    @Override
    public synchronized void disconnect(Slot slot) {
        mSignalReal.disconnect(slot);
    }
    
}
